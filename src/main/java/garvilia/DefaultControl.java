package garvilia;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.WindowEvent;

/* this class is not abstract
 * Control is an interface for M, V, C so that
 * CVMProgram<M, V, C> can put a bound stipulating that C
 * (i.e., a Control subclass) implements it
 * at least it has the same methods (operations) as the Control interface
 * DefaultControl allows the user not to worry about having
 * to extemporize methods that a specific client cannot use
 */
public class DefaultControl<M> implements Control<M>
{
  /**
   * These handlers do nothing, so a subclass overrides only the ones it uses.
   */
  public void handleMouseClick(M m, int eventAge, MouseEvent me){};
  public void handleMouseDrag(M m, int eventAge, MouseEvent me){};
  public void handleMouseEvent(M m, int eventAge, MouseEvent me){};
  public void handleMouseWheel(M m, int eventAge, MouseWheelEvent mwe){};

  public void handleTimePassage(M m, int eventAge, int dt){};
  public void handleKeyPress(M m, int eventAge, KeyEvent ke){};
  public void handleKeyRelease(M m, int eventAge, KeyEvent ke){};

  public void handleWindowEvent(M m, int eventAge, WindowEvent we)
  {
    // ViewWindow uses DO_NOTHING_ON_CLOSE, so this exit is what makes the close button work. A
    // subclass that overrides handleWindowEvent must end the program itself.
    if(we.getID() == WindowEvent.WINDOW_CLOSED || we.getID() == WindowEvent.WINDOW_CLOSING)
      System.exit(0);
  };
}
