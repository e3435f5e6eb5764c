package ad.my.network;

import java.util.ArrayList;

/**
 * The ad lists loaded from the server: links and imageUrls for the exit list (Ads), appLinks and
 * appIcons for the start list (Slash), and the entry last tapped.
 */
public class AdData {

	public static ArrayList links = new ArrayList();
	public static ArrayList imageUrls = new ArrayList();
	public static ArrayList appLinks = new ArrayList();
	public static ArrayList appIcons = new ArrayList();

	public static int selectedIndex;
	public static String selectedLink;
}
