package garvilia;

import java.io.IOException;
import java.io.PrintStream;
import java.net.Socket;

/*
 * Model-View-Control program design strategy
 * Model maintains and manipulates data structures
 * and information about the status of program
 * and user interaction with it
 * View draws representation of model
 * in graphical user interface window
 * and possibly on other hardware (e.g., speakers)
 * Control responds to information about state of model
 * and user interaction and can send commands to model
 * and tell view to refresh itself
 * Data communication between model, view, and control
 * is by design either via immediate function call
 * (i.e., method call) or via Java graphics event paradigm
 * Control (whose methods are passed info about state and
 * user interaction) also maintains connection with outside
 * world (maybe even with the Internet :)
 */
public class GARVILIA
{
  /**
   * args[0] is the host (default localhost) and args[1] is the port (default 4444).
   */
  public static void main(String[] args) throws IOException
  {
    // connect to the server (host and port from the command line) and hand the connection to the Control
    String host = args.length > 0 ? args[0] : "localhost";
    // A port that is not a number throws NumberFormatException.
    int port = args.length > 1 ? Integer.parseInt(args[1]) : 4444;
    // Blocks while connecting and throws IOException if nothing listens, so no window opens.
    Socket server = new Socket(host, port);
    PrintStream toServer = new PrintStream(server.getOutputStream(), true);// flushes each line

    CVMProgram<TestControl,TestView,TestModel> testProgram =
      new CVMProgram<>("Test", 800, 600, new TestControl(toServer), new TestView(), new TestModel());
    // run() executes on the new thread and main returns right away. The window and timers keep the
    // JVM alive.
    testProgram.start();
  }
}
