package SelsaRa;

/**
 * Integer codes shared across groups; several groups reuse the same values (DEFAULT, RECTANGLE,
 * PERCENT, STATIC and HORIZONTAL are all 0), so a value means something only with the field it is
 * assigned to.
 */
public interface JMScrollBarConstants
{
    // fill types
    public final static int DEFAULT = 0;
    public final static int SOLID = 1;
    public final static int GRADIENT = 2;
    public final static int GRADIENT2 = 3;
    public final static int GRADIENT3 = 4;
    public final static int GRADIENT_VERTICAL = 5;
    public final static int METALLIC = 6;
    public final static int JAVT = 7;
    public final static int IMAGE = 8;
    public final static int CUSTOM = 99;
    // thumb types
    public final static int RECTANGLE = 0; // default; no curved corners
    public final static int ROUNDED = 1; // curved corners
    public final static int CIRCLE = 2; // vertical = circle, horizontal = ellipse up/down
    public final static int TRIANGLE = 3; // vertical = /_\, horizontal = <>
    public final static int TRACKSIZE = 4; // sizes of track(s)
    /**
     * Evaluates to 2.
     */
    public final static int TRACKSIZEHALF = TRACKSIZE/2; // sizes of track(s)
    public final static int THUMBSIZE = 12; // size of thumb
    /**
     * Evaluates to 6.
     */
    public final static int THUMBSIZEHALF = THUMBSIZE/2; // size of thumb
    // exponent
    public final static int NONE = -1;
    // exponent types
    public final static int PERCENT = 0;
    public final static int RAW = 2;
    public final static int STATIC = 0; // defaults to these colors
    public final static int SHIFTING = 1; // shift these colors
    // orientation
    public final static int HORIZONTAL = 0;
    public final static int VERTICAL = 1;
    // track pointing direction
    public final static int LEFT_TO_RIGHT_BOTTOM_TO_TOP = 0; // lt-rt, vertical dn-up
    public final static int RIGHT_TO_LEFT_TOP_TO_BOTTOM = 1; // rt-lt, vertical up-dn
}
