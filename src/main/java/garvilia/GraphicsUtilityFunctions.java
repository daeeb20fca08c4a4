package garvilia;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;

public class GraphicsUtilityFunctions
{
  /**
   * One Font per height, created on first request and reused after that.
   */
  private static HashMap<Integer,Font> fonts = new HashMap<>();// fonts with each integer height

  public static Font getFont(int h)
  {
    Font ret = fonts.get(h);
    if(ret == null)
    {
      ret = new Font("Courier", Font.PLAIN, h);
      fonts.put(h, ret);
    }
    return ret;
  }

  public static void drawStringWithFontInRectangle(Graphics g, String s, Font font, int ULCx, int ULCy, int width, int height)
  {
    g.setFont(font);
    // retrieve frc
    Graphics2D g2D = (Graphics2D) g;
    FontRenderContext frc = g2D.getFontRenderContext();
    // get white space bounding box for s for font f using frc
    Rectangle2D.Float r = (Rectangle2D.Float)(font.getStringBounds(s,0,s.length(),frc));

    int Cx = (int) (ULCx + width/2.0);// center the text in Rectangle
    int Cy = (int) (ULCy + height/2.0);// center the text in Rectangle
    // r.y is the negative ascent, so subtracting it moves the baseline down. With height 20 and
    // r.y = -15, the baseline is Cy + 15 - 10 = Cy + 5, which centers the text vertically.
    g.drawString(s, (int)(Cx-r.width/2.0f), (int)(Cy -r.y - r.height/2.0f));// draw text
  }
}
