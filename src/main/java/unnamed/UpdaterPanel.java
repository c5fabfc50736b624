/*
 * Updater screen nested over a previous loop. It shows the local and remote versions, the changed
 * file count and the download size, with buttons to verify, download and close. The constructor
 * builds the GUI disabled and hands UpdaterInitTask to Resources.execute, which fills localFiles,
 * remoteFiles and remoteVersion. The button tasks read and replace those same fields, and
 * updateLabels is queued to the render thread once they are set.
 */
package unnamed;

import de.aldarel.gui.Alignment;
import de.aldarel.gui.Container;
import de.aldarel.gui.Label;
import de.aldarel.loop.Loop;
import de.aldarel.mycelium.Mycelium;
import de.aldarel.resources.Resources;
import de.aldarel.utils.Utils;
import de.aldarel.utils.crypto.BufferedMessageDigest;

@SuppressWarnings("serial")
public class UpdaterPanel extends NestedLoop<Mycelium>
{
	/**
	 * Null until UpdaterInitTask assigns them; LocalFileVerifier and UpdaterInitTask then modify
	 * localFiles in place.
	 */
	FileManifest localFiles, remoteFiles;
	/**
	 * A single digest instance is used by both the init task and the verify task.
	 */
	final BufferedMessageDigest digest = BufferedMessageDigest.createSHA1();
	String remoteVersion;

	/**
	 * The value labels read "pending ..." until updateLabels fills them; the local version label
	 * takes the application's version.
	 */
	private final Label localVersionLabel = new Label(application.getVersion()), remoteVersionLabel = new Label("pending ..."), changedFilesLabel = new Label("pending ..."), downloadSizeLabel = new Label("pending ...");

	public UpdaterPanel(final Loop<Mycelium> previousLoop)
	{
		this(previousLoop, false);
	}

	public UpdaterPanel(final Loop<Mycelium> previousLoop, final boolean verify)
	{
		super(previousLoop);
		setBackground(previousLoop.getBackground());
		final PressButton download = new PressButton("Download", 75, 30, new DownloadListWriter(this));
		final PressButton verifyButton = new PressButton("Verify local files", 120, 30, new VerifyButtonAction(this));
		final PressButton ok = new PressButton("Ok", 50, 30, new CloseButtonAction(this));
		// The buttons stay unusable until the init task enables the GUI.
		gui.setEnabled(false);
		gui.addChild(new Container(new Label("Updater", Resources.getFont("fonts/liberation_sans_bold_outlined")),
				new GridLayout().addRow(0, new Label("Local version:"), localVersionLabel)
						.addRow(1, new Label("Remote version:"), remoteVersionLabel)
						.addRow(2, new Label("Changed files:"), changedFilesLabel)
						.addRow(3, new Label("Download size:"), downloadSizeLabel)
						.setColumnAlignment(0, Alignment.LEFT)
						.setColumnAlignment(1, Alignment.RIGHT)
						.layoutWithDefaultSpacing(),
				new Container(verifyButton, download, ok).layoutHorizontal().setAlignment(Alignment.RIGHT)).layoutVertical().setSprite(GuiAssets.messageBox));
		Resources.execute(new UpdaterInitTask(this, verify));
	}

	final void updateLabels()
	{
		// For example, two changed remote entries of 1000 and 500 bytes show "2" and the formatted
		// size of 1500 bytes.
		final FileManifest difference = FileManifest.difference(localFiles, remoteFiles);
		changedFilesLabel.setText(String.valueOf(difference.size()));
		changedFilesLabel.pack();
		downloadSizeLabel.setText(Utils.formatBytes(difference.totalSize()));
		downloadSizeLabel.pack();
		remoteVersionLabel.setText(remoteVersion);
		// Each label is packed to fit its new text before the grid is laid out again, so column
		// widths follow the new sizes.
		remoteVersionLabel.pack();
		((GridLayout)changedFilesLabel.getParent()).layoutWithDefaultSpacing();
	}
}
