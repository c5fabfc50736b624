package unnamed;

import de.aldarel.utils.formatters.Formatter;

import java.text.MessageFormat;

class PercentFormatter implements Formatter {

	private final MessageFormat format;

	PercentFormatter(RandomMapSettingsPanel parent) {
		this.format = new MessageFormat("{0,number,0.0#%}");
	}

	public String formatPercent(Float value) {
		return this.format.format(new Object[] { value });
	}

	@Override
	public String format(Object value) {
		return formatPercent((Float) value);
	}
}
