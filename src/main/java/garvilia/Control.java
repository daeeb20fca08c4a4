package garvilia;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.WindowEvent;

/* an interface specifies a class
 * that only specifies method declarations
 * but does not implement any methods
 * other classes can extend the interface
 * by implementing all its declared functions
 */
public interface Control<M>
{
  /**
   * Every handler gets the model and eventAge, the number of ms the event waited in the queue.
   * Handlers are called one at a time from the dispatch thread.
   */
  void handleMouseClick(M m, int eventAge, MouseEvent me);
  void handleMouseDrag(M m, int eventAge, MouseEvent me);
  void handleMouseEvent(M m, int eventAge, MouseEvent me);
  void handleMouseWheel(M m, int eventAge, MouseWheelEvent mwe);

  /**
   * dt is the number of ms since the previous tick was handled, or since the window launched for
   * the first tick.
   */
  void handleTimePassage(M m, int eventAge, int dt);
  void handleKeyPress(M m, int eventAge, KeyEvent ke);
  void handleKeyRelease(M m, int eventAge, KeyEvent ke);

  void handleWindowEvent(M m, int eventAge, WindowEvent we);
}
