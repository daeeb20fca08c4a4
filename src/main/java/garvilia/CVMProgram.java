package garvilia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.concurrent.Semaphore;

import javax.swing.Timer;

/**
 * Runs on its own thread. Listener callbacks only add each event to the queue with a timestamp,
 * and this thread hands them to the control one at a time, in arrival order.
 */
public class CVMProgram<C extends Control<M>, V extends View<M>, M> extends Thread
  implements KeyListener, MouseListener, MouseMotionListener, MouseWheelListener, ActionListener, WindowListener
{
  protected C control;  // is there a way to avoid saving model info here too?
  protected V view;
  protected M model;
  protected ViewWindow<V, M> window;
  protected Timer timer;
  protected long lastTimePassage;

  protected int width;
  protected int height;
  protected String title;

  /* queue lock
   * Semaphore class defined as follows:
   * a semaphore is an object that maintains
   * a count initialized to a specified number (e.g., 1).
   * Each time the acquireUninterruptibly() method is called,
   * the count is decreased. If it would be decreased to under 0,
   * the method waits until it can decrease it.
   * Each time the release() method is called,
   * the count is increased.
   */
  protected Semaphore eventQueueLock;
  /**
   * Each entry pairs the time the event was queued (ms) with the event. Entries are added at the
   * end and taken from index 0, so the queue is first in, first out.
   */
  protected ArrayList<Pair<Long, Object>> eventQueue;

  /* a Pair object can be used to keep track of two objects
   * as one object (e.g., longitude and latitude as one
   * geographical location object)
   */
  protected class Pair<F, S>
  {
    protected F first;
    protected S second;

    protected Pair(F f, S s)
    {
      first = f;
      second = s;
    }
  }

  public CVMProgram(String title, int w, int h, C c, V v, M m)
  {
    initialize(title, w, h, c, v, m);
  }

  protected void initialize(String t, int w, int h, C c, V v, M m)
  {
    title = t;
    width = w;
    height = h;

    control = c;
    view = v;
    model = m;

    eventQueueLock = new Semaphore(1);// one permit -- acts as a lock
    eventQueue = new ArrayList<>();
  }

  @Override
  public void run()
  {
    /* a thread is an independent unit of computation
     * that is started via the "start" method
     * it is responsible for a task that (unlike a method call)
     * it can return and proceed with another computation
     * concurrently with the computation started from within
     * this thread (whose main method is the run method)
     */
    launchWindow();
    dispatchEvents();
  }

  protected synchronized void launchWindow()
  {
    window = new ViewWindow<>(title, width, height, view, model);

    window.getCanvas().addKeyListener(this);
    window.getCanvas().addMouseListener(this);
    window.getCanvas().addMouseMotionListener(this);
    window.getCanvas().addMouseWheelListener(this);
    window.addWindowListener(this);

    // Ticks every 50 ms. Each tick is queued as an ActionEvent and becomes one handleTimePassage
    // call.
    timer = new Timer(50, this);
    timer.start();

    // Sets the baseline for the first tick. Without it, lastTimePassage stays 0 and the first dt
    // would be the whole epoch time.
    lastTimePassage = System.currentTimeMillis();
  }

  protected void addEventToQueue(Object e)
  {
    eventQueueLock.acquireUninterruptibly();// do not add or remove from event queue
    eventQueue.add(new Pair<Long, Object>(System.currentTimeMillis(), e));
    eventQueueLock.release();
  }

  protected Pair<Long, Object> getNextEvent()
  {
    eventQueueLock.acquireUninterruptibly();// do not add or remove from event queue
    // remove(0) throws IndexOutOfBoundsException on an empty queue, so callers must check isEmpty
    // first, as dispatchEvents does.
    Pair<Long, Object> nextEvent = eventQueue.remove(0);
    eventQueueLock.release();

    return nextEvent;
  }

  // Note: window events are processed as they are encountered by the dispatchEvents function
  protected void dispatchEvent(int dt, Object nextEvent)
  {
    // MouseWheelEvent is a subclass of MouseEvent, so it must be tested first. Otherwise wheel
    // events would reach the plain mouse handlers.
    if (nextEvent instanceof MouseWheelEvent)// instanceof operation is similar to cast operation except returns boolean
      control.handleMouseWheel(model, dt, (MouseWheelEvent)nextEvent);// (Type)Object -- type cast operator
    else if (nextEvent instanceof MouseEvent)
    {
      MouseEvent me = (MouseEvent) nextEvent;
      if (me.getID() == MouseEvent.MOUSE_CLICKED)
        control.handleMouseClick(model, dt, me);
      else if (me.getID() == MouseEvent.MOUSE_DRAGGED)
        control.handleMouseDrag(model, dt, me);
      else
        control.handleMouseEvent(model, dt, me);
    }
    else if (nextEvent instanceof KeyEvent)
    {
      KeyEvent ke = (KeyEvent) nextEvent;
      // KEY_TYPED events are queued by keyTyped but dropped here.
      if (ke.getID() == KeyEvent.KEY_PRESSED)
        control.handleKeyPress(model, dt, ke);
      else if (ke.getID() == KeyEvent.KEY_RELEASED)
        control.handleKeyRelease(model, dt, ke);
    }
    else if (nextEvent instanceof ActionEvent)
    {
      // Elapsed time is measured at dispatch, not from the queued timestamp. If ticks pile up, the
      // first one handled gets the whole gap and the rest get nearly 0.
      long curTime = System.currentTimeMillis();
      control.handleTimePassage(model, dt, (int)(curTime-lastTimePassage));
      lastTimePassage = curTime;
    }
    else if (nextEvent instanceof WindowEvent)
    {
      control.handleWindowEvent(model, dt, (WindowEvent)nextEvent);
    }
  }

  // Note: window events are processed as they are encountered by this function
  protected void dispatchEvents()
  {
    Pair<Long, Object> nextEvent;
    int dt;
    /* while loop iterates while its loop condition is true
     * while (condition)
     * { // code }
     */
    while(true)
      try {// recovers from exception
        // asymmetry -- queue may only be shrunk by this loop
        while (!eventQueue.isEmpty())
        {
          nextEvent = getNextEvent();
          // Age of the event when handled: queued at 1000 ms and dispatched at 1015 ms gives 15.
          dt = (int) (System.currentTimeMillis() - nextEvent.first);
          dispatchEvent(dt, nextEvent.second);
        }
        // Sleeps 10 ms only once the queue is drained, so the loop does not spin while idle.
        if (eventQueue.isEmpty())
        {
          // Thread's sleep method takes a parameter indicating how many milliseconds to stall
          sleep(10);
        }
      }
      catch (Exception ex) // catches all exceptions extending Exception class and prints them to System.out
      {
        // The event that threw was already removed, so it is not retried and the loop keeps going.
        System.out.println(ex);
      }
  }

  // Key and Mouse Events
  public void keyTyped(KeyEvent e) { addEventToQueue(e); }
  public void keyPressed(KeyEvent e) { addEventToQueue(e); }
  public void keyReleased(KeyEvent e) { addEventToQueue(e); }
  /**
   * Mouse is updated on the AWT thread as events arrive, so it can be ahead of the event being
   * dispatched.
   */
  public void mouseClicked(MouseEvent e) { addEventToQueue(e); Mouse.setCoordinates(e.getX(),e.getY()); }
  public void mousePressed(MouseEvent e) { addEventToQueue(e); Mouse.setCoordinates(e.getX(),e.getY()); }
  public void mouseReleased(MouseEvent e) { addEventToQueue(e); Mouse.setCoordinates(e.getX(),e.getY()); }
  public void mouseEntered(MouseEvent e) { addEventToQueue(e); Mouse.setCoordinates(e.getX(),e.getY()); }
  public void mouseExited(MouseEvent e) { addEventToQueue(e); Mouse.setCoordinates(e.getX(),e.getY()); }
  public void mouseDragged(MouseEvent e) { addEventToQueue(e); Mouse.setCoordinates(e.getX(),e.getY()); }
  public void mouseMoved(MouseEvent e) { addEventToQueue(e); Mouse.setCoordinates(e.getX(),e.getY()); }
  public void mouseWheelMoved(MouseWheelEvent e) { addEventToQueue(e); Mouse.setCoordinates(e.getX(),e.getY()); }

  // Other Events
  public void actionPerformed(ActionEvent e) { addEventToQueue(e); }
  public void windowOpened(WindowEvent e){ addEventToQueue(e); }
  public void windowClosing(WindowEvent e) { addEventToQueue(e); }
  public void windowClosed(WindowEvent e) { addEventToQueue(e); }
  public void windowIconified(WindowEvent e){ addEventToQueue(e); }
  public void windowDeiconified(WindowEvent e){ addEventToQueue(e); }
  public void windowActivated(WindowEvent e){ addEventToQueue(e); }
  public void windowDeactivated(WindowEvent e){ addEventToQueue(e); }
}
