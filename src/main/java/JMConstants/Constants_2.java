package JMConstants;

/**
 * Constants shared by the scroll bars, their renderers and the panels that hold them.
 */
public interface Constants_2
{
    /**
     * The painting styles, one per renderer in the Renderers package.
     */
    public enum DEFAULTRENDERERS { BASIC, GEL, JAVT, METAL, METALLIC }

    // mouse states of a track or a thumb, each painted in its own colour
    public final static int STATE_NORMAL = 0;
    public final static int STATE_ROLLOVER = 1;
    public final static int STATE_PRESSED = 2;
}
