package garvilia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.Permission;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;

/* starts GARVILIA through its main method in a real window
 * (under Xvfb when there is no display), connected to a server of the test's own,
 * and delivers events to the window's canvas, so that they pass through
 * the program's listeners, its event queue and its thread
 */
public class GARVILIATest
{
  protected static BufferedReader fromProgram;
  protected static ViewWindow<TestView, TestModel> window;
  protected static ViewCanvas<TestView, TestModel> canvas;
  protected static TestModel model;

  @BeforeClass
  @SuppressWarnings("unchecked")
  public static void startProgram() throws Exception
  {
    // port 0 lets the system pick a free port, which main is given as the server to connect to
    ServerSocket server = new ServerSocket(0);
    GARVILIA.main(new String[] {"localhost", "" + server.getLocalPort()});
    Socket connection = server.accept();
    // a readLine that the program never answers fails the test after five seconds instead of
    // hanging it
    connection.setSoTimeout(5000);
    fromProgram = new BufferedReader(new InputStreamReader(connection.getInputStream()));

    // the program builds its window on its own thread: wait until it is painted and its canvas owns the focus
    waitFor("the first painted sector, in a canvas that owns the focus", () ->
    {
      if (Frame.getFrames().length == 0)
        return false;
      // assumes the program's window is the first frame that exists
      window = (ViewWindow<TestView, TestModel>) Frame.getFrames()[0];
      canvas = window.canvas;
      model = window.model;
      return canvas != null && model != null && canvas.isFocusOwner() && painted(Color.BLACK) > 0;
    });
  }

  protected static void waitFor(String what, BooleanSupplier condition) throws InterruptedException
  {
    // every wait gives up, failing the test, after five seconds
    long end = System.currentTimeMillis() + 5000;
    while (!condition.getAsBoolean())
    {
      assertTrue("waited in vain for " + what, System.currentTimeMillis() < end);
      Thread.sleep(20);
    }
  }

  // counts the pixels of the given colour in the image that the canvas painted last
  protected static int painted(Color c)
  {
    BufferedImage image = canvas.offscreenImage;
    int n = 0;
    for (int x = 0; x < image.getWidth(); x++)
      for (int y = 0; y < image.getHeight(); y++)
        if (image.getRGB(x, y) == c.getRGB())
          n++;
    return n;
  }

  protected static void click()
  {
    canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 10, 10, 1, false, MouseEvent.BUTTON1));
  }

  protected static void press(int keyCode)
  {
    canvas.dispatchEvent(new KeyEvent(canvas, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, keyCode, KeyEvent.CHAR_UNDEFINED));
  }

  @Test
  public void timerTicksTurnTheSector() throws Exception
  {
    // all tests share one program and model, so each reads its starting value instead of assuming
    // a fresh one
    int start = model.getAngle();
    waitFor("the angle to grow", () -> model.getAngle() > start + 3);
  }

  @Test
  public void clickTogglesTheSectorBetweenBlackAndRed() throws Exception
  {
    waitFor("a black sector", () -> painted(Color.BLACK) > 0 && painted(Color.RED) == 0);
    click();
    waitFor("a red sector", () -> model.getAlert() && painted(Color.RED) > 0 && painted(Color.BLACK) == 0);
    click();
    waitFor("a black sector again", () -> !model.getAlert() && painted(Color.BLACK) > 0 && painted(Color.RED) == 0);
  }

  @Test
  public void spaceReversesTheTurnAndOtherKeysDoNot() throws Exception
  {
    int start = model.getAngle();
    press(KeyEvent.VK_A);
    press(KeyEvent.VK_SPACE);
    // had A reversed the turn too, space would have turned it back and the angle would go on growing
    waitFor("the angle to shrink", () -> model.getAngle() < start - 3);
    press(KeyEvent.VK_SPACE);
    // leaves the turn going forward for whichever test runs next on the shared model
    waitFor("the turn to go forward again", () -> model.dir);
  }

  @Test
  public void mouseEventRecordsItsPosition()
  {
    canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_MOVED, System.currentTimeMillis(), 0, 123, 45, 0, false));
    // no wait here: dispatchEvent runs the listeners on this thread before it returns
    assertEquals(123, Mouse.x);
    assertEquals(45, Mouse.y);
  }

  @Test
  public void mouseWheelChangesTheRadiusAndTellsTheServer() throws Exception
  {
    int start = model.getRadius();
    // scroll amount 1 and wheel rotation 2, the last argument; the radius should grow by the
    // rotation
    canvas.dispatchEvent(new MouseWheelEvent(canvas, MouseEvent.MOUSE_WHEEL, System.currentTimeMillis(), 0, 10, 10, 0, false,
      MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, 2));
    // the server must be told; if no line arrives, the socket timeout fails this read
    assertEquals("increasing radius", fromProgram.readLine());
    waitFor("the radius to grow by the wheel's rotation", () -> model.getRadius() == start + 2);
  }

  @Test
  public void viewPaintsIntoTheResizedCanvas() throws Exception
  {
    EventQueue.invokeAndWait(() -> window.setSize(400, 300));
    waitFor("a painted canvas of the new size", () ->
    {
      BufferedImage image = canvas.offscreenImage;
      int w = canvas.getWidth();
      // the radius is a percentage of the width: with w = 384 and radius 25, r = 96 pixels
      int r = w * model.getRadius() / 100;
      // the sector's pixels lie within its radius around (0.4 w, 0.4 h) of the new size
      boolean painted = false;
      for (int x = 0; x < image.getWidth(); x++)
        for (int y = 0; y < image.getHeight(); y++)
          if (image.getRGB(x, y) != Color.WHITE.getRGB())
          {
            painted = true;
            // one pixel of slack for the rounding of r and of the sector's edge
            if (Math.hypot(x - 0.4 * w, y - 0.4 * canvas.getHeight()) > r + 1)
              return false;
          }
      // the canvas is smaller than the window by its insets, and the image must have been remade
      // to the canvas's new size
      return painted && w <= 400 && image.getWidth() == w && image.getHeight() == canvas.getHeight();
    });
  }

  @Test
  public void closingTheWindowAsksToExitWithStatusZero() throws Exception
  {
    // -1 means no exit yet; an array so that the anonymous class can write to it
    int[] status = {-1};
    // keeps the test JVM running: records the exit status and refuses the exit
    System.setSecurityManager(new SecurityManager()
    {
      // permits everything else, so installing this manager stops nothing but the exit
      public void checkPermission(Permission p) {}
      public void checkExit(int s)
      {
        status[0] = s;
        throw new SecurityException("exit " + s);
      }
    });
    try
    {
      window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
      waitFor("an exit", () -> status[0] != -1);
      assertEquals(0, status[0]);
    }
    finally
    {
      // restores normal exits for the rest of the test run
      System.setSecurityManager(null);
    }
  }
}
