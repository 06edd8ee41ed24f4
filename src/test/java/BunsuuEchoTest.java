/*
 * Checks what BunsuuEcho paints for each answer. page builds, packs and initialises an applet
 * whose stub supplies only FontSize. paint and drawn then render it once onto a Recorder, and each
 * test compares the logged glyphs and bar with the expected list. JUnit gives each test a fresh
 * frame, which close disposes.
 */
import static org.junit.Assert.assertEquals;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.swing.DebugGraphics;
import org.junit.After;
import org.junit.Test;

// BunsuuEcho set up as the page sets it up; paint's glyphs and bar are recorded, not its pixels.
public class BunsuuEchoTest
{
    Frame frame = new Frame();

    /**
     * Wraps a 1x1 image's Graphics so that calls other than the two overridden ones still reach a
     * real context. Only text is logged, as "text x,y", and lines as "bar x1,y1-x2,y2".
     */
    static class Recorder extends DebugGraphics
    {
        List<String> drawn = new ArrayList<String>();

        Recorder()
        {
            super(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics());
        }

        public void drawString(String str, int x, int y)
        {
            drawn.add(str + " " + x + "," + y);
        }

        public void drawLine(int x1, int y1, int x2, int y2)
        {
            drawn.add("bar " + x1 + "," + y1 + "-" + x2 + "," + y2);
        }
    }

    BunsuuEcho page(final String fontSize)
    {
        BunsuuEcho applet = new BunsuuEcho();
        applet.setPreferredSize(new Dimension(200, 100));
        frame.add(applet);
        // Packing gives the applet its preferred 200x100 size before init runs.
        frame.pack();
        applet.setStub(new AppletStub()
        {
            public boolean isActive() { return true; }
            public URL getDocumentBase() { return null; }
            public URL getCodeBase() { return null; }
            // Only FontSize is answered; a null fontSize leaves that parameter absent, as on a
            // page without it.
            public String getParameter(String name) { return name.equals("FontSize") ? fontSize : null; }
            public AppletContext getAppletContext() { return null; }
            public void appletResize(int width, int height) { }
        });
        applet.init();
        applet.setCaiPermission(0);
        return applet;
    }

    static List<String> paint(BunsuuEcho applet, String answer)
    {
        // Sets the answer and then paints once onto a new Recorder, so the list holds only this
        // paint's calls.
        applet.setCaiValue(0, answer);
        return drawn(applet);
    }

    static List<String> drawn(BunsuuEcho applet)
    {
        Recorder g = new Recorder();
        applet.paint(g);
        return g.drawn;
    }

    @After
    public void close()
    {
        frame.dispose();
    }

    @Test
    public void numberIsDrawnOnTheCentreLineSkippingOtherCharacters()
    {
        BunsuuEcho applet = page(null);
        // Default metrics space glyphs 15 apart from x=10 on y=58. The 'a' in "7a8" is dropped
        // without a gap, so ８ lands at 25, not 40.
        assertEquals(Arrays.asList("－ 10,58", "１ 25,58", "． 40,58", "５ 55,58"), paint(applet, "-1.5"));
        assertEquals(Arrays.asList("７ 10,58", "８ 25,58"), paint(applet, "7a8"));
    }

    @Test
    public void fractionDrawsFirstPartBelowTheBarAndSecondAbove()
    {
        // The lower and upper parts sit on y=71 and y=48, either side of the bar at y=51.
        assertEquals(Arrays.asList("１ 10,71", "２ 25,71", "３ 17,48", "bar 6,51-43,51"), paint(page(null), "12_3"));
    }

    @Test
    public void mixedNumberDrawsWholePartBeforeTheFraction()
    {
        assertEquals(Arrays.asList("１ 6,58", "３ 32,71", "４ 25,48", "５ 40,48", "bar 21,51-58,51"),
                     paint(page(null), "1|3_45"));
    }

    @Test
    public void mixedNumberBeingTypedHasItsBarUnderTheDenominator()
    {
        assertEquals(Arrays.asList("１ 6,58", "３ 25,71", "bar 21,51-43,51"), paint(page(null), "1|3"));
    }

    @Test
    public void furtherSeparatorsAreDrawnAsConnectors()
    {
        assertEquals(Arrays.asList("３ 40,71", "４ 10,48", "と 25,48", "１ 43,48", "分の 58,48", "２ 98,48",
                                   "bar 6,51-116,51"), paint(page(null), "3_4|1_2"));
    }

    @Test
    public void fontSizeParameterSetsTheMetricsOnlyInMode0()
    {
        BunsuuEcho applet = page("24");
        // With FontSize 24 the step widens to 24, placing glyphs at x=16 and x=40.
        List<String> expected = Arrays.asList("１ 16,82", "２ 40,82", "３ 28,47", "bar 9,51-68,51");
        assertEquals(expected, paint(applet, "12_3"));
        // Switching to permission 1 afterwards leaves the drawing unchanged.
        applet.setCaiPermission(1);
        assertEquals(expected, paint(applet, "12_3"));
    }

    @Test
    public void setAnsDrawsOnlyTheFirstCountCharacters()
    {
        BunsuuEcho applet = page(null);
        // A count of 2 keeps only "12", so "_3" is never drawn; an empty answer then draws nothing
        // at all.
        applet.setAns(2, "12_3");
        assertEquals(Arrays.asList("１ 10,58", "２ 25,58"), drawn(applet));
        assertEquals(Arrays.asList(), paint(applet, ""));
    }
}
