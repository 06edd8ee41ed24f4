/*
 * Renders a short answer string of ASCII digits, signs and marker characters as full-width text on
 * a white applet. The text is laid out as a plain line, a fraction, or a whole part followed by a
 * fraction. setAns and setCaiValue store the text in shared fields and request a repaint, and
 * paint reads those fields. Glyph sizes come from setCaiPermission(0); every size field starts at
 * zero until then. paint makes two passes: one counts the parts to size and center them, the other
 * draws glyphs and moves the pen.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

public class BunsuuEcho extends Applet
{
    /**
     * fw is the pen advance per digit or sign, and fh the left margin of the fraction parts. f4
     * and f2 are small offsets for the leftmost start and the vertical placement. All four are set
     * by setCaiPermission.
     */
    int nCount,FontSize,fw,fh,f4,f2;
    /**
     * ANS holds the text, and nCount is how many of its leading characters paint reads. nCount
     * must not exceed ANS.length(), or substring throws.
     */
    String ANS;
    Dimension d;

    public void init()
    {
        d = getSize();
        Graphics g = getGraphics();
        g.setColor(Color.white);
        g.fillRect(0,0,d.width,d.height);
        // Until setAns is called, nCount stays zero, so paint draws only the white background.
        nCount = 0;
        ANS = "";

    }

    public void paint(Graphics g)
    {
        int n1 = 0;
        int n2 = 0;
        int nLength = 0;
        int bSekibun = 0;
        int bBunsuu = 0;
        int nBunsuuOldPos = 0;
        int bFirst = 0;
        int nLineEnd = 0;
        int i,nY,nX;

    /* border & background */
        g.setColor(Color.white);
        g.fillRect(0,0,d.width, d.height);

    /* set foreground */
        g.setColor(Color.black);
        g.setFont(new Font("Dialog",Font.PLAIN,FontSize));

        if(nCount > 0)
        {
            // First pass: n1 counts the characters before the first "|", and nBunsuuOldPos keeps
            // that count. n2 counts the current part and restarts after that "|". Only the first
            // "|" is a marker here, and the scan stops at the first "_", so n2 ends as the length
            // of the part before it. For "2|3_4": n1=1, nBunsuuOldPos=1, n2=1.
            for(i=0;i<nCount;i++)
            {
                if(ANS.substring(i,i+1).equalsIgnoreCase("_"))
                {
                    bBunsuu = 1;
                    break;
                }
                else if((ANS.substring(i,i+1).equalsIgnoreCase("|")) 
                              && (bBunsuu == 0))
                {
                    bBunsuu  = 1;
                    bSekibun = 1;
                    nBunsuuOldPos = n1;
                    n2 = 0;
                }
                else
                {
                    if(bSekibun == 0)
                        n1++;
                    n2++;
                }
            }
            if(bBunsuu == 1)
            {
                if(bSekibun == 1)
                {
                    // nLength is the length of the part after "_". For "2|3_4" it is 5-1-1-1-1 =
                    // 1.
                    nLength = nCount-n2-1-nBunsuuOldPos-1;
                    nY = d.height/2+f4;
                }
                else
                {
                    // Without "|", the part before "_" is drawn one font height below the middle,
                    // under the bar. nLength again counts the characters after "_": for "4_3" it
                    // is 3-1-1 = 1.
                    nLength = nCount-n2-1;
                    nY = d.height/2+FontSize;
                }
            }
            else
            {
                // With no marker, the text is one line near the vertical middle.
                nLength = 0;
                nY = d.height/2 + f4;
            }
            // With "|", the whole part is drawn from the far left, before the fraction.
            nX = f4-f2;
            if(bSekibun == 0)
            {
                // The shorter fraction part is shifted right by half the width difference so the
                // two parts line up centered. With defaults, nLength 3 and n2 1 shift it by 2*15/2
                // = 15 pixels.
                if(nLength > n2)
                    nX = fh+(nLength-n2)*fw/2;
                else
                    nX = fh;
            }

            // Second pass: each recognized character is drawn at (nX, nY) and nX is advanced.
            // Unrecognized characters are skipped without moving the pen.
            for(i=0;i<nCount;i++)
            {
                if(ANS.substring(i,i+1).equalsIgnoreCase("|"))
                {
                    // The first "|" ends the whole part. The pen jumps under the bar,
                    // nBunsuuOldPos digit widths further right, centered as above. bSekibun is
                    // cleared so any later "|" is drawn as a glyph.
                    if(bSekibun == 1)
                    {
                        if(bBunsuu == 1)
                        {
                            if(nLength > n2)
                                nX = fh+nBunsuuOldPos*fw+(nLength-n2)*fw/2;
                            else
                                nX = fh+nBunsuuOldPos*fw;
                            nY = d.height/2+FontSize;
                        }
                        bSekibun = 0;
                    }
                    else
                    {
                        g.drawString("\u3068",nX,nY);
                        nX += FontSize*9/10;
                    }
                }
                else if(ANS.substring(i,i+1).equalsIgnoreCase("_"))
                {
                    // The first "_" is not drawn. It records where the lower part ended for the
                    // bar, then moves the pen above the bar to the start of the upper part,
                    // centering it when it is shorter. Any later "_" draws a two-character glyph.
                    if(bFirst == 0)
                    {
                        nLineEnd = nX;
                        if(nLength > n2)
                          nX = fh+nBunsuuOldPos*fw;
                        else
                          nX = fh+nBunsuuOldPos*fw+(n2-nLength)*fw/2;
                        nY = d.height/2- f2;
                        bFirst = 1;
                    }
                    else
                    {
                        g.drawString("\u5206\u306e",nX,nY);
                        nX += FontSize+FontSize-f2;
                    }
                }
                else if(ANS.substring(i,i+1).equalsIgnoreCase("0"))
                {
                    // Each digit, ".", "+" and "-" is drawn as its full-width form and advances by
                    // one digit width fw.
                    g.drawString("\uff10",nX,nY);
                    nX += fw;
                }
                else if(ANS.substring(i,i+1).equalsIgnoreCase("1"))
                {
                    g.drawString("\uff11",nX,nY);
                    nX += fw;
                }
                else if(ANS.substring(i,i+1).equalsIgnoreCase("2"))
                {
                    g.drawString("\uff12",nX,nY);
                    nX += fw;
                }
                else if(ANS.substring(i,i+1).equalsIgnoreCase("3"))
                {
                    g.drawString("\uff13",nX,nY);
                    nX += fw;
                }
                else if(ANS.substring(i,i+1).equalsIgnoreCase("4"))
                {
                    g.drawString("\uff14",nX,nY);
                    nX += fw;
                }
                else if(ANS.substring(i,i+1).equalsIgnoreCase("5"))
                {
                    g.drawString("\uff15",nX,nY);
                    nX += fw;
                }
                else if(ANS.substring(i,i+1).equalsIgnoreCase("6"))
                {
                    g.drawString("\uff16",nX,nY);
                    nX += fw;
                }
                else if(ANS.substring(i,i+1).equalsIgnoreCase("7"))
                {
                    g.drawString("\uff17",nX,nY);
                    nX += fw;
                }
                else if(ANS.substring(i,i+1).equalsIgnoreCase("8"))
                {
                    g.drawString("\uff18",nX,nY);
                    nX += fw;
                }
                else if(ANS.substring(i,i+1).equalsIgnoreCase("9"))
                {
                    g.drawString("\uff19",nX,nY);
                    nX += fw;
                }
                else if(ANS.substring(i,i+1).equalsIgnoreCase("."))
                {
                    g.drawString("\uff0e",nX,nY);
                    nX += fw;
                }
                else if(ANS.substring(i,i+1).equalsIgnoreCase("+"))
                {
                    g.drawString("\uff0b",nX,nY);
                    nX += fw;
                }
                else if(ANS.substring(i,i+1).equalsIgnoreCase("-"))
                {
                    g.drawString("\uff0d",nX,nY);
                    nX += fw;
                }
            }
            if(bBunsuu == 1)
            {
                /* fraction bar ends at the longer of numerator and denominator, or after
                   the text drawn so far while no "_" has come */
                if((nLength > n2) || (bFirst == 0))
                { 
                  nLineEnd = nX;
                }
                // The bar lies one pixel below the middle. It starts at the whole part's offset,
                // left of the fh text margin, and runs FontSize/7 past its end, which is 3 pixels
                // with defaults.
                g.drawLine(f4-f2+nBunsuuOldPos*fw, d.height/2+1,
                      nLineEnd+FontSize/7, d.height/2+1);
            }
        }
        return;
    }

    public void setAns(int count, String str)
    {
        // count must not exceed str.length(), since paint takes one-character substrings up to
        // count.
        nCount = count;
        ANS = str;
        repaint();
    }

    public void setCaiPermission(int mode)
    {
        String value = null;
        if(mode == 0)
        {
          // Only mode 0 sets sizes; other modes keep the current sizes and just repaint.
          value = getParameter("FontSize");
          if(value != null)
          {
              FontSize = Integer.parseInt(value);
              // The parameter is read as points and converted to pixels at 96 per 72. For 16 this
              // gives 21, then fw 15, fh 10, f4 8 and f2 2, the same as the defaults below. A
              // non-numeric value makes parseInt throw NumberFormatException.
              FontSize = FontSize*96/72;
              fw = FontSize*75/100;
              fh = FontSize/2;
              f4 = FontSize*2/5;
              f2 = FontSize/10;
          }
          else
          {
              FontSize = 21;
              fw  = 15;
              fh  = 10;
              f4  =  8;
              f2  =  2;
          }
        }
        repaint();
    }

    public String getCaiAnswer()
    {
       // Always returns the empty string.
       return "";
    }

    public void setCaiValue(int choice,String data)
    {
        // data must not be null, and its whole length becomes the count drawn.
        nCount = 0;
        setAns(data.length(), data);
    }

}
