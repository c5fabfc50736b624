/*
 * Shows a fixed-size window with a task label above a percentage bar, visible once it is
 * constructed. Trackers from getListener queue their updates on the Swing event thread, so
 * progress can be reported from any thread.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * Swing progress window of the stand-alone updater.
 */
public class ProgressWindow implements AutoCloseable
{
	private final JFrame frame = new JFrame("Updater");
	private final JProgressBar bar = new JProgressBar(0, 100);
	private final JLabel label = new JLabel(" ");

	public ProgressWindow()
	{
		bar.setStringPainted(true);
		frame.add(label, BorderLayout.NORTH);
		frame.add(bar, BorderLayout.CENTER);
		frame.setSize(400, 90);
		frame.setLocationRelativeTo(null);
		// The window ignores the close button; only close() removes it.
		frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		frame.setVisible(true);
	}

	public ProgressTracker getListener()
	{
		return new ProgressTracker()
		{
			@Override
			protected void reportProgress(final int percent, final String task)
			{
				SwingUtilities.invokeLater(() -> {
					bar.setValue(percent);
					label.setText(task);
				});
			}
		};
	}

	@Override
	public void close()
	{
		frame.dispose();
	}
}
