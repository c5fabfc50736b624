/*
 * Formats a Float slider value as a percentage.
 */
package unnamed;

import de.aldarel.utils.formatters.Formatter;

import java.text.MessageFormat;

class PercentFormatter implements Formatter<Float> {

	private final MessageFormat format;

	PercentFormatter(RandomMapSettingsPanel parent) {
		// The "0.0#%" pattern multiplies by 100, keeping one or two decimals: 0.025 gives "2.5%"
		// and 1 gives "100.0%".
		this.format = new MessageFormat("{0,number,0.0#%}");
	}

	@Override
	public String format(Float value) {
		return this.format.format(new Object[] { value });
	}
}
