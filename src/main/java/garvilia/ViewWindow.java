/*
 * Opens a frame holding a ViewCanvas that draws the model with the view, and repaints it every 50
 * ms from its own Swing timer, apart from the program's event queue.
 */
package garvilia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.Timer;
import javax.swing.WindowConstants;

/*
 * Model, View, Control
 * MVC program design strategy
 */
public class ViewWindow<V extends View<M>, M> extends JFrame implements ActionListener
{

  protected V view;
  protected M model;
  protected ViewCanvas<V, M> canvas;


  // an ActionListener is notified every so often
  public ViewWindow(String title, int width, int height, V v, M m)
  {
    super(title);
    setSize(width, height);
    // Closing is left to the Control, which receives window events through CVMProgram.
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

    canvas = new ViewCanvas<>(width, height, v, m);
    getContentPane().add(canvas);

    // set up the data
    view = v;
    model = m;
    setVisible(true);
    Timer t = new Timer(50, this);
    t.start();

  }

  public ViewCanvas getCanvas() {
    return canvas;
  }

  public void actionPerformed(ActionEvent e)
  {
    canvas.repaint();
    repaint();
  }

  @Override
  public void setSize(int w, int h) {
    super.setSize(w, h);
    // The constructor calls setSize before canvas exists, so this check is needed.
    if(canvas != null) {
      canvas.setSize(w,h);
    }
  }

}
