/*
 * Paints the model as a 20-degree pie wedge, red while alerted.
 */
package garvilia;

import java.awt.Color;
import java.awt.Graphics;

public class TestView implements View<TestModel>
{
  public void paint(TestModel m, Graphics g, int w, int h)
  {
    g.setColor(m.getAlert() ? Color.RED : Color.BLACK);
    // Radius is a percentage of width: 10 at w=800 gives r=80.
    int r = (int)(w*m.getRadius()/100.0);
    g.fillArc((int)(w*0.4-r), (int)(h*0.4-r), 2*r, 2*r, m.getAngle(), 20);
  }
}
