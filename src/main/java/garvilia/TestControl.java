/*
 * Turns dispatched events into TestModel changes: clicks toggle the alert, wheel turns resize the
 * arc, space reverses rotation, and timer ticks advance the angle.
 */
package garvilia;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.io.PrintStream;

public class TestControl extends DefaultControl<TestModel> implements Control<TestModel>
{
  protected PrintStream toServer;

  public TestControl(PrintStream toServer)
  {
    this.toServer = toServer;
  }

  public void handleMouseClick(TestModel m, int eventAge, MouseEvent me){m.toggleAlert();};
  public void handleMouseDrag(TestModel m, int eventAge, MouseEvent me){};
  public void handleMouseEvent(TestModel m, int eventAge, MouseEvent me){};
  /**
   * A wheel rotation of -2 shrinks the radius by 2, and every wheel event also sends one line to
   * the server.
   */
  public void handleMouseWheel(TestModel m, int eventAge, MouseWheelEvent mwe){m.increaseRadius(mwe.getWheelRotation()); toServer.println("increasing radius");};

  /**
   * The elapsed time dt is ignored, so the angle moves one step per tick, whatever the tick
   * spacing.
   */
  public void handleTimePassage(TestModel m, int eventAge, int dt){m.increaseAngle(1);};
  public void handleKeyPress(TestModel m, int eventAge, KeyEvent ke)
  {
    if(ke.getKeyCode() == KeyEvent.VK_SPACE)
    {
      m.switchDirection();
    }
  };

  public void handleKeyRelease(TestModel m, int eventAge, KeyEvent ke){};
}
