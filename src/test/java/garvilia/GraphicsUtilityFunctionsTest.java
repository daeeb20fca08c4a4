/*
 * Checks two drawing helpers. getFont must hand back the same Font object for a repeated height,
 * in Courier at that size. drawStringWithFontInRectangle is judged by painting on a white image
 * and comparing the centre of the ink's bounding box with the rectangle's centre.
 */
package garvilia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class GraphicsUtilityFunctionsTest
{
  @Test
  public void getFontKeepsOneCourierFontPerHeight()
  {
    Font font = GraphicsUtilityFunctions.getFont(20);
    // assertSame demands the identical instance, not merely an equal font.
    assertSame(font, GraphicsUtilityFunctions.getFont(20));
    assertEquals("Courier", font.getName());
    assertEquals(20, font.getSize());
    assertEquals(30, GraphicsUtilityFunctions.getFont(30).getSize());
  }

  @Test
  public void drawStringWithFontInRectangleCentresTheText()
  {
    BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
    Graphics g = image.getGraphics();
    // A white background lets every non-white pixel count as text ink.
    g.setColor(Color.WHITE);
    g.fillRect(0, 0, 400, 300);
    g.setColor(Color.BLACK);
    GraphicsUtilityFunctions.drawStringWithFontInRectangle(g, "HHHH", GraphicsUtilityFunctions.getFont(40), 100, 50, 200, 160);

    // the bounding box of the text's ink
    int left = 400, right = 0, top = 300, bottom = 0;
    for (int x = 0; x < 400; x++)
      for (int y = 0; y < 300; y++)
        if (image.getRGB(x, y) != Color.WHITE.getRGB())
        {
          left = Math.min(left, x);
          right = Math.max(right, x);
          top = Math.min(top, y);
          bottom = Math.max(bottom, y);
        }
    // The expected 200 and 130 are 100 + 200 / 2 and 50 + 160 / 2, allowing 3 pixels for glyph
    // shape and antialiasing.
    assertEquals(200, (left + right) / 2.0, 3);
    assertEquals(130, (top + bottom) / 2.0, 3);
  }
}
