/*
 * Combines a label and a HorizontalSlider into a control that picks one of numValues values, which
 * subclasses map to and from indices through valueAt and indexOf. doLogic polls the slider and,
 * when the index changes, relabels it through the formatter and notifies listeners.
 */
package unnamed;

import de.aldarel.gui.Element;
import de.aldarel.gui.Label;
import de.aldarel.utils.formatters.Formatter;
import de.aldarel.utils.formatters.Formatters;

import java.util.ArrayList;
import java.util.List;

public abstract class Slider<T> extends RowLayout implements ValueProvider<T>
{
	private final Label label;

	private final HorizontalSlider slider;

	private Formatter<T> formatter = Formatters.toStringFormatter();

	private final List<ClickListener<Slider<T>>> listeners = new ArrayList<>(0);

	/**
	 * Starts at -1, an index setIndex rejects, so the first poll of a valid slider value refreshes
	 * the label.
	 */
	private int lastValue = -1;

	protected Slider(int numValues)
	{
		// Java requires this(...) first, so the numValues check runs after the label and slider
		// are built. The slider's maximum index is numValues - 1.
		this(new Label("loading").pack(), new HorizontalSlider(numValues - 1));
		if (numValues < 1)
			throw new IllegalArgumentException("Slider has no values");
	}

	private Slider(Label label, HorizontalSlider slider)
	{
		super(label, slider);
		this.label = label;
		this.slider = slider;
		// super.setHeight is used because this class's setHeight override always throws, which
		// keeps the height fixed at slider plus label plus 10.
		super.setHeight(slider.getHeight() + 10 + label.getHeight());
		super.setWidth(slider.getWidth());
		label.setY(getHeight() / 2 - label.getHeight() / 2);
		slider.setY(-getHeight() / 2 + slider.getHeight());
	}

	public void addListener(final ClickListener<Slider<T>> listener)
	{
		listeners.add(listener);
	}

	@Override
	public void doLogic()
	{
		super.doLogic();
		if (slider.getValue() != lastValue)
		{
			setIndex(slider.getValue());
			for (ClickListener<Slider<T>> listener : listeners)
				listener.onChange(this);
			// Read back after the listeners run, so an index a listener sets does not fire another
			// round.
			lastValue = slider.getValue();
		}
	}

	@Override
	public T getValue()
	{
		return valueAt(slider.getValue());
	}

	public Slider<T> setFormatter(final Formatter<T> formatter)
	{
		if (formatter == null)
			throw new IllegalArgumentException("Formatter can't be null");
		this.formatter = formatter;
		this.label.setText(formatter.format(getValue()));
		return this;
	}

	@Override
	public Element setHeight(int height)
	{
		throw new UnsupportedOperationException();
	}

	public void setIndex(int i)
	{
		if (i < 0 || i > slider.getMaxValue()) throw new IndexOutOfBoundsException("Index " + i +
			" is out of bounds [0, " + slider.getMaxValue() + "]");
		slider.setValue(i);
		label.setText(formatter.format(valueAt(i)));
	}

	public void setValue(T value)
	{
		setIndex(indexOf(value));
	}

	@Override
	public Element setWidth(int width)
	{
		slider.setWidth(width);
		return super.setWidth(width);
	}

	protected abstract int indexOf(T value);

	protected abstract T valueAt(int index);
}
