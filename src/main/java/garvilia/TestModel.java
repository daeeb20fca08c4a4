/*
 * Holds the state TestView draws: arc angle in degrees, radius, rotation direction and an alert
 * flag.
 */
package garvilia;

public class TestModel
{
  protected int angle;
  protected int radius;
  protected boolean dir;
  protected boolean alert;

  {
    angle = 0;
    radius = 10;
    dir = true;
    alert = false;
  }

  public void increaseAngle(int da)
  {
    // With dir false, increaseAngle(1) lowers angle by 1.
    angle += da * (dir ? 1 : -1);
  }

  public void increaseRadius(int dr)
  {
    radius += dr;
  }

  public void toggleAlert()
  {
    alert=!alert;
  }

  public int getAngle()
  {
    return angle;
  }

  public int getRadius()
  {
    return radius;
  }

  public void switchDirection()
  {
    dir=!dir;
  }

  public boolean getAlert(){return alert;}
}
