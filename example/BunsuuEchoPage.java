// Stands in for the CAI page and its Java plug-in, the applet's real host, which can't be had here:
// it shows the real BunsuuEcho, hands it the FontSize parameter (the first argument) and echoes
// each line read from standard input as the learner's answer.
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

@SuppressWarnings("removal")
public class BunsuuEchoPage
{
    public static void main(final String[] args) throws Exception
    {
        BunsuuEcho applet = new BunsuuEcho();
        applet.setPreferredSize(new Dimension(400, 100));
        Frame frame = new Frame("BunsuuEcho");
        frame.add(applet);
        frame.addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e) { System.exit(0); }
        });
        frame.pack();
        applet.setStub(new AppletStub()
        {
            public boolean isActive() { return true; }
            public URL getDocumentBase() { return null; }
            public URL getCodeBase() { return null; }
            public String getParameter(String name) { return name.equals("FontSize") && args.length > 0 ? args[0] : null; }
            public AppletContext getAppletContext() { return null; }
            public void appletResize(int width, int height) { }
        });
        applet.init();
        applet.start();
        frame.setVisible(true);
        applet.setCaiPermission(0);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for(String line; (line = in.readLine()) != null; )
            applet.setCaiValue(0, line);
    }
}
