/*
 * Builds and launches intents that open web pages, store pages and a share sheet, adapting text
 * and fallbacks to the detected app store. Web links try two named browser activities before any
 * browsable handler. Market links fall back to web links and finally to a toast. The store is
 * fixed once in the store field, and Amazon is also inferred from the device.
 */
package wrestling.top.fight.news007;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

public final class StoreLinks {
	/**
	 * Computed once when the class loads.
	 */
	public static final AppStore store = AppStore.detectStore();

	private static void launchActivity(Context context, String uri,
			String category, String packageName, String className) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// A null or empty uri starts nothing. Because of the explicit class name, a missing
		// browser app throws ActivityNotFoundException for the caller to handle.
		if ((uri != null) && (!uri.equals(""))) {
			intent.setData(Uri.parse(uri));
			intent.addCategory(category);
			intent.setClassName(packageName, className);
			context.startActivity(intent);
		}
	}

	public static void openWebLink(Context context, String link) {
		try {
			StoreLinks.launchActivity(context, link,
					Intent.CATEGORY_BROWSABLE, "com.android.browser",
					"com.android.browser.BrowserActivity");
		} catch (ActivityNotFoundException ex) {
			try {
				StoreLinks.launchActivity(context, link,
						Intent.CATEGORY_BROWSABLE, "com.google.android.browser",
						"com.google.android.browser.BrowserActivity");
			} catch (ActivityNotFoundException | SecurityException ex1) {
				// If this generic attempt also finds no activity, the exception leaves
				// openWebLink, and openMarketLink catches it to show a toast.
				StoreLinks.openInBrowser(context, link);
			}
		}
		catch (SecurityException se) {
			// A SecurityException from the first browser goes straight to the generic handler, and
			// any failure there is swallowed.
			try {
				StoreLinks.openInBrowser(context, link);
			} catch (ActivityNotFoundException ex1) {
			} catch (SecurityException se1) {
			}
		}
	}

	public static void openInBrowser(Context context, String link) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		if ((link != null) && (!link.equals(""))) {
			intent.setData(Uri.parse(link));
			intent.addCategory(Intent.CATEGORY_BROWSABLE);
			context.startActivity(intent);
		}
	}

    public static boolean isAmazonStore() {
		// Amazon also counts when the device maker is Amazon and the model is Kindle Fire or
		// starts with KF, whatever store was detected.
		return (store == AppStore.AMAZON_APP_STORE) || 
				((Build.MANUFACTURER.equals("Amazon")) && 
				((Build.MODEL.equals("Kindle Fire")) || (Build.MODEL.startsWith("KF"))));
	}
	
	public static boolean isSamsungStore() {
		return (store == AppStore.SAMSUNG_APP_STORE);
	}
	
	public static String toMarketPath(String link) {
		if (link != null) {
			
			// Offsets skip the matched marker: 11 is the length of details?id=, so a link
			// containing details?id=com.example gives android?p=com.example.
			int propIndex = link.indexOf("details?id=");
			if (propIndex >= 0) {
				return "android?p=" + link.substring(propIndex + 11);
			}
			
			propIndex = link.indexOf("developer?id=");
			if (propIndex >= 0) {
				return "android?s=" + link.substring(propIndex + 13);
			}
			
			// This is checked before the plain ?q= case, so publisher searches drop the pub:
			// prefix.
			propIndex = link.indexOf("?q=pub:");
			if (propIndex >= 0) {
				return "android?s=" + link.substring(propIndex + 7);
			}
			
			propIndex = link.indexOf("?q=");
			if (propIndex >= 0) {
				return "android?s=" + link.substring(propIndex + 3);
			}
			
			propIndex = link.indexOf("?asin=");
			if (propIndex >= 0) {
				// Keeps the matched ?asin= itself, so a link ending in ?asin=ABC becomes
				// android?asin=ABC.
				return "android" + link.substring(propIndex);
			}
			
			propIndex = link.indexOf("/gp/product/");
			if (propIndex >= 0) {
				return "android?asin=" + link.substring(propIndex + 12);
			}
		}
		
		// Null links and links that match no pattern yield an empty string.
		return "";
	}

	public static String getSamsungDeepLink(Context ctx, String link) {
		// Defaults to this app's own Samsung product page, or to an empty string when there is no
		// context.
		String productUri = (ctx != null) ? toSamsungUri(ctx.getPackageName()) : "";
		
		if ((link != null) && (!link.equals(""))) {
			Uri uri = Uri.parse(link);
			if (uri != null) {
				// An id query parameter in the link overrides the default product.
				String id = uri.getQueryParameter("id");
				if (id != null) 
					productUri = toSamsungUri(id);
			}
			else {
				int index = link.indexOf("details?id=");
				if (index >= 0) 
					productUri = toSamsungUri(link.substring(index + 11));
			}
		}
		return productUri;
	}

	private static String toSamsungUri(String id) {
	    if (id != null)
	    	return "samsungapps://ProductDetail/" + id;
	    else
	    	return ""; 
	}

	public static Intent createShareIntent(Context context) {
		Intent intent = null;
		if (context != null) {
			intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			// Each store has its own share template, formatted with the app name and that store's
			// page for this package.
			if (StoreLinks.isAmazonStore()) {
				String str = context.getString(R.string.share_app_amazon);
				intent.putExtra(Intent.EXTRA_TEXT, String.format(str,
						context.getString(R.string.app_name),
						"http://www.amazon.com/gp/mas/dl/android?p="
								+ context.getPackageName()));
			} else if (StoreLinks.isSamsungStore()) {
				String str = context.getString(R.string.share_app_samsung);
				intent.putExtra(Intent.EXTRA_TEXT, String.format(str,
						context.getString(R.string.app_name),
						"http://www.samsungapps.com/appquery/appDetail.as?appId="
								+ context.getPackageName()));
			} else {
				String str = context.getString(R.string.share_app_google);
				intent.putExtra(Intent.EXTRA_TEXT, String.format(str,
						context.getString(R.string.app_name),
						"https://play.google.com/store/apps/details?id="
								+ context.getPackageName()));
			}
		}
		return intent;
	}
	
	public static void openMarketLink(Context context, String marketUri,
			String fallbackUri) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUri));
		try {
			// If no app handles the market URI, the fallback web link is tried. When that also
			// fails, the toast text depends on the store, with Amazon and Samsung sharing one
			// message.
			context.startActivity(intent);
		} catch (ActivityNotFoundException ex1) {
			try {
				openWebLink(context, fallbackUri);
			} catch (ActivityNotFoundException ex2) {
				if (isAmazonStore()) {
					Toast.makeText(context, R.string.no_app_found_to_open_market_link,
							Toast.LENGTH_SHORT).show();
				} else if (isSamsungStore()) {
					Toast.makeText(context, R.string.no_app_found_to_open_market_link,
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(context, R.string.no_app_found_to_open_play_link,
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
