package garvilia;

/* Mouse keeps the last position of the mouse
 * as the mouse listeners of CVMProgram report it
 * so that a Control or View can read it
 */
public class Mouse
{
  /**
   * static, so the whole program shares one position rather than one per window
   */
  protected static int x;
  protected static int y;

  /**
   * x and y are written one after the other with no lock, so a reader on another thread may see a
   * new x with an old y
   */
  public static void setCoordinates(int newX, int newY)
  {
    x = newX;
    y = newY;
  }
}
