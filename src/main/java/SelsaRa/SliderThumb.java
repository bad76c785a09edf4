package SelsaRa;

/**
 * A slider's thumb: THUMBSIZE square, whatever the range or the bar's size.
 */
public class SliderThumb extends Thumb
{
    @Override
    public int getWidth()
    {
        return JMScrollBarConstants.THUMBSIZE;
    }

    @Override
    public int getHeight()
    {
        return JMScrollBarConstants.THUMBSIZE;
    }
}
