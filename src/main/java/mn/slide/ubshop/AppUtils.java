/*
 * Static helpers that turn product attributes, prices, amounts and dates into display text, keep
 * ints and strings in the private "UbShop" preferences file, check connectivity and email syntax,
 * and build Intents for mail, web, dialling, SMS and maps. No method keeps state of its own apart
 * from that preferences file, so the helpers can be called in any order. formatPrice,
 * formatAmount, urlEncode and the web, dial and map Intent builders catch exceptions and return an
 * empty string or null instead of throwing. Every Intent builder except smsIntent returns null for
 * null or empty input.
 */
package mn.slide.ubshop;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.TimeZone;

import mn.slide.ubshop.model.Product;
import mn.slide.ubshop.model.ProductComponent;

public final class AppUtils {

    /**
     * Picks the value field that matches the attribute's type and renders it. Number and float
     * values get the unit after a space when one is set, so value "5" with unit "kg" gives "5 kg".
     * A checkbox shows one fixed label when its value is "1" in any case, and the other label
     * otherwise. Select and radio show the name of the chosen option, and unknown types fall back
     * to the text value. A null type makes the string switch throw NullPointerException.
     */
    public static String getComponentDisplayText(ProductComponent productComponent)
    {
        String displayValue;

        switch (productComponent.getComponent().getType())
        {
            case ("text"):
                displayValue = productComponent.getVal_text();
                break;
            case ("number"):
                displayValue = String.valueOf(productComponent.getVal_number()) +
                        (productComponent.getComponent().getUnit() != null ? " "+productComponent.getComponent().getUnit() : "");
                break;
            case ("textarea"):
                displayValue = productComponent.getVal_textarea();
                break;
            case ("float"):
                displayValue = productComponent.getVal_float() + (productComponent.getComponent().getUnit() != null ? " "+productComponent.getComponent().getUnit() : "");
                break;
            case ("checkbox"):
                displayValue = (productComponent.getVal_checkbox().equalsIgnoreCase("1")) ? "Тийм" : "Үгүй";
                break;
            case ("select"):
                displayValue = productComponent.getComponentVal().getName();
                break;
            case ("radio"):
                displayValue = productComponent.getComponentVal().getName();
                break;
            default:
                displayValue = productComponent.getVal_text();
                break;
        }

        return displayValue;
    }

    /**
     * Uses the same dispatch as getComponentDisplayText, but number and float values come back
     * without the unit. A type matching no case returns the empty string the variable starts with.
     * Checkbox, select and radio still return their display labels, not a stored code.
     */
    public static String getComponentRawValue(ProductComponent productComponent)
    {
        String displayValue = "";

        switch (productComponent.getComponent().getType())
        {
            case ("text"):
                displayValue = productComponent.getVal_text();
                break;
            case ("number"):
                displayValue = productComponent.getVal_number();
                break;
            case ("textarea"):
                displayValue = productComponent.getVal_textarea();
                break;
            case ("float"):
                displayValue = productComponent.getVal_float();
                break;
            case ("checkbox"):
                displayValue = (productComponent.getVal_checkbox().equalsIgnoreCase("1")) ? "Тийм" : "Үгүй";
                break;
            case ("select"):
                displayValue = productComponent.getComponentVal().getName();
                break;
            case ("radio"):
                displayValue = productComponent.getComponentVal().getName();
                break;
        }

        return displayValue;
    }

    /**
     * A non-null price condition takes priority over the numeric price: "free" in any case gives
     * one fixed label, and any other condition gives a different one. Any exception, such as one
     * from a null product, is swallowed and the empty string is returned.
     */
    public static String formatPrice(Product product)
    {
        String formatedPrice = "";
        try
        {
            if(product.getPrice_condition()!=null)
            {
                if(product.getPrice_condition().equalsIgnoreCase("free")) formatedPrice = "Үнэгүй"; else formatedPrice = "Үнэ тохиролцоно";
            }
            else
            {
                long price = product.getPrice();
                // million is the whole number of millions, and only a value of 2 or more switches
                // to the short form. So 2,500,000 gives "2.5 сая", while 1,500,000 has million 1
                // and prints as "1,500,000 ₮".
                long million = price/1000000;
                if (million > 1) {
                    double temporaryResult = (double) price / 1000000;
                    // String.format uses the device's default locale, so the decimal separator
                    // here can differ from the grouping in the other branch, which is pinned to
                    // Locale.US.
                    formatedPrice = String.format("%.1f сая", temporaryResult);
                } else {
                    DecimalFormat formatter = new DecimalFormat("###,### ₮", new DecimalFormatSymbols(Locale.US));
                    formatedPrice = formatter.format(price);
                }
            }
        }
        catch (Exception e)
        {
        }
        return formatedPrice;
    }

    /**
     * Labels a timestamp relative to the current day. The timestamp is shifted forward before its
     * day, month and year are read in the default time zone and compared with today's. A same-day
     * match gives the today string plus HH:mm, a previous-day match gives the yesterday string
     * plus HH:mm, and anything else gives yyyy-MM-dd HH:mm. A null date throws
     * NullPointerException at getTime.
     */
    public static String formatDate(Date date){

        SimpleDateFormat formatter;
        String dateString = "";

        Calendar today = Calendar.getInstance();

        int currentMonth = today.get(Calendar.MONTH);
        int currentDay = today.get(Calendar.DAY_OF_MONTH) ;
        int currentYear = today.get(Calendar.YEAR);

        Calendar now = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
        // 8 * 60 * 60 * 1000 is 28,800,000 ms. The day comparison and every printed time use this
        // shifted value, not the date itself.
        now.setTimeInMillis(date.getTime() + 8 * 60 * 60 * 1000);

        int componentDay = now.get(Calendar.DAY_OF_MONTH) ;
        int componentMonth = now.get(Calendar.MONTH);
        int componentYear = now.get(Calendar.YEAR);


        // The yesterday test subtracts only within the day number of one month and year. A
        // timestamp from the last day of the previous month, viewed on the 1st, therefore gets the
        // full date format.
        if((componentDay == currentDay) && (componentMonth == currentMonth) && (componentYear == currentYear))
        {
            // today
            formatter = new SimpleDateFormat("HH:mm", Locale.US);
            // The label comes from the application singleton's resources, so
            // UbShopApplication.getInstance() must return an instance when this runs.
            dateString = UbShopApplication.getInstance().getString(R.string.today) +" "+formatter.format(now.getTime());
        }
        else if((componentDay+1 == currentDay) && (componentMonth == currentMonth) && (componentYear == currentYear))
        {
            // yesterday
            formatter = new SimpleDateFormat("HH:mm", Locale.US);
            dateString = UbShopApplication.getInstance().getString(R.string.yesterday) +" "+formatter.format(now.getTime());
        }
        else {
            // This branch formats the shifted date, like the two labelled branches.
            formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            dateString = formatter.format(now.getTime());
        }


        return dateString;

    }

    /**
     * Percent-encodes value as UTF-8 form data, so "a b&c" becomes "a+b%26c". If encode throws,
     * the stack trace is printed and null is returned, so callers must handle null.
     */
    public static String urlEncode(String value) {
        String theUrlencoding = null;
        try {
            theUrlencoding = URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return theUrlencoding;
    }

    private static Hashtable<String, Typeface> typefaceCache = new Hashtable<String, Typeface>();

    /**
     * Scales by the display density and truncates the result. At density 1.5, 10 dp gives 15 px,
     * and 3 dp gives 4.5, which the cast turns into 4.
     */
    public static int dpToPx(Context c, int dp) {
        DisplayMetrics metrics = c.getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp, metrics);
    }

    /**
     * Offers a suggestion reply in a search box: the box's adapter (made on the first reply) is
     * returned, holding this reply alone. Once the box has filtered, clear/addAll change only the
     * adapter's original list, so the filter is run again with no constraint to show the reply.
     */
    public static ArrayAdapter<String> showSuggestions(AutoCompleteTextView box, ArrayAdapter<String> adapter, Collection<String> suggestions) {
        if (adapter == null) {
            // The adapter is backed by a growable ArrayList so that clear and addAll can change
            // it. An adapter built from a plain array would reject those calls.
            adapter = new ArrayAdapter<String>(box.getContext(), android.R.layout.simple_dropdown_item_1line, new ArrayList<String>());
            box.setAdapter(adapter);
        }
        adapter.clear();
        adapter.addAll(suggestions);
        adapter.getFilter().filter(null);
        return adapter;
    }

    /**
     * Only quotients strictly above 1 are divided and printed with two decimals, so 2,345,678
     * gives "2.35M  сая" and 1,500,000 gives "1.50M  сая". Exactly 1,000,000 and below use the
     * grouped ₮ format with no decimals. There DecimalFormat's default half-even rounding turns
     * 1234.5 into "1,234 ₮". Exceptions yield an empty string.
     */
    public static String formatAmount(double amount){
        String value = "";
        try {
            if(amount/1000000 > 1){
                value = String.format("%.2fM  сая", amount/1000000);
            }
            else{

                DecimalFormat formatter = new DecimalFormat("###,### ₮", new DecimalFormatSymbols(Locale.US));
                value = formatter.format(amount);
            }
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Reads from the app's private "UbShop" preferences; a missing key gives null.
     */
    public final static String getPrefString(Context context, String aKey) {
        final SharedPreferences settings = context.getSharedPreferences(
                "UbShop", Context.MODE_PRIVATE);
        return settings.getString(aKey, null);
    }

    /**
     * commit writes synchronously, and its boolean success result is ignored.
     */
    public final static void setPrefInt(Context context, String aKey,int aValue) {
        final SharedPreferences settings = context.getSharedPreferences(
                "UbShop", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = settings.edit();
        editor.putInt(aKey, aValue);
        editor.commit();
    }
    /**
     * Writes to the same file as getPrefString, so a value stored here is read back there under
     * the same key.
     */
    public final static void setPrefString(Context context, String aKey,
                                           String aValue) {
        final SharedPreferences settings = context.getSharedPreferences(
                "UbShop", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = settings.edit();
        editor.putString(aKey, aValue);
        editor.commit();
    }

    /**
     * A key that was never set reads as 1, not 0, so callers cannot tell an unset key from a
     * stored 1.
     */
    public final static int getPrefInt(Context context, String aKey) {
        final SharedPreferences settings = context.getSharedPreferences("UbShop", Context.MODE_PRIVATE);
        return settings.getInt(aKey, 1);
    }

    /**
     * Returns true while the active network is connected or still connecting; with no active
     * network it returns false.
     */
    public final static boolean isNetworkAvailable(Context context)
    {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()){

            return true;
        }
        else{
            return false;
        }
    }

    /**
     * Null or empty input is rejected before the pattern runs, and the pattern must match the
     * whole sequence, not just part of it.
     */
    public final static boolean isValidEmail(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * EXTRA_EMAIL takes a String array, hence the one-element array for the single recipient.
     */
    public static final Intent emailIntent(String address) {
        if (TextUtils.isEmpty(address))
            return null;
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("plain/text");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] { address });
        return intent;
    }
    public static final Intent webIntent(String url) {
        if (TextUtils.isEmpty(url))
            return null;
        // The address keeps its case; only the scheme check ignores case. Locale.US keeps the
        // case mapping independent of the device language.
        final String httpString = "http://";
        final String httpsString = "https://";
        final String finalURL;
        if (!url.toLowerCase(Locale.US).startsWith(httpString) && !url.toLowerCase(Locale.US).startsWith(httpsString))
            finalURL = httpString + url;
        else
            finalURL = url;

        Intent intent = null;
        try
        {
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(finalURL));
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return intent;
    }
    /**
     * Builds a dialer Intent with a tel: URI of the number, which fills in the number without
     * placing the call. A failure while building yields null.
     */
    public static final Intent dialIntent(String number) {
        if (TextUtils.isEmpty(number))
            return null;
        Intent intent = null;
        try
        {
            intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return intent;
    }
    /**
     * This builder has no empty check, so a null number yields the URI "sms:null".
     */
    public static final Intent smsIntent(String number) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        final Uri data = Uri.parse("sms:" + number);
        intent.setData(data);
        return intent;
    }
    /**
     * Returns null when the query consists only of commas and whitespace: ", ," becomes "   " and
     * trims to empty. The comma replacement is used only for that test; the geo URI is built from
     * the unchanged query.
     */
    public static final Intent mapIntent(String query) {
        if (TextUtils.isEmpty(query))
            return null;

        final String encoder = query.replace(',', ' ');
        if (TextUtils.isEmpty(encoder.trim()))
            return null;
        Intent intent = null;
        try
        {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + query));
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return intent;
    }
}
