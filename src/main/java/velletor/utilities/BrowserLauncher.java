package velletor.utilities;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;

/**
 * Opens a web page in the user's browser.
 */
public
class BrowserLauncher {

	/**
	 * Uses the desktop's browser where Java can reach it, else hands the URL to xdg-open.
	 */
	public static
	void openURL(String url) throws IOException{

		if(Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
			Desktop.getDesktop().browse(URI.create(url));
		else
			Runtime.getRuntime().exec(new String[]{"xdg-open",url});
	}

}
