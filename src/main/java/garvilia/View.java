package garvilia;

import java.awt.Graphics;

/* an interface specifies a class
 * that only specifies method declarations
 * but does not implement any methods
 * other classes can extend the interface
 * by implementing all its declared functions
 */
public interface View<M>
{
  /**
   * Draws the model into a region w wide and h high, using whatever state the model holds at
   * repaint time.
   */
  void paint(M m, Graphics g, int w, int h);
}
