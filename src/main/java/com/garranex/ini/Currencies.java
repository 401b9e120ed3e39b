package com.garranex.ini;

import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Static table from currency code to the symbol shown for it. Several codes share a symbol (for
 * example "$", "£" and "kr"), so a symbol alone cannot identify the currency.
 */
public class Currencies {

    /**
     * LinkedHashMap keeps insertion order, so iterating all() yields USD, EUR, GBP, RUB, UAH and
     * KZT first, then the rest in the order they are put below.
     */
    private static final Map<String, String> currencies;

    static {
        currencies = new LinkedHashMap<>();
        // Putting a code that is already present replaces its symbol but keeps the position of the
        // first put, so a repeated code does not move in the iteration order.
        currencies.put("USD", "$");
        currencies.put("EUR", "€");
        currencies.put("GBP", "£");
        // Only API levels 20 and above get the ruble sign; API 19 and below get the text "р."
        // instead.
        currencies.put("RUB", Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT ? "₽" : "р.");
        currencies.put("UAH", "₴");
        currencies.put("KZT", "₸");
        currencies.put("ALL", "Lek");       //	Leke	Albania
        currencies.put("AMD", "֏");       //	Armenian dram	Armenia
        currencies.put("ARS", "$");         //	Argentine peso	Argentina
        currencies.put("AWG", "ƒ");         //	Aruban florin	Aruba
        currencies.put("AUD", "$");         //	Australian dollar	Australia, Christmas Island, Cocos (Keeling) Islands and others
        currencies.put("AZN", "₼");       //	Azerbaijani manat	Azerbaijan
        currencies.put("BYN", "Br");        //	Belarusian ruble	Belarus
        currencies.put("BZD", "$");         //	Belize dollar	Belize
        currencies.put("BMD", "$");         //	Bermudian dollar (customarily known as Bermuda dollar)	Bermuda
        currencies.put("BOB", "Bs");        //	Boliviano	Bolivia
        currencies.put("BAM", "KM");        //	Convertible mark	Bosnia and Herzegovina
        currencies.put("BWP", "P");         //	Pula	Botswana
        currencies.put("BGN", "лв");        //	Bulgarian lev	Bulgaria
        currencies.put("BRL", "R$");        //	Brazilian real	Brazil
        currencies.put("BND", "$");         //	Brunei dollar	Brunei
        currencies.put("KHR", "៛");       //	Riel	Cambodia
        currencies.put("CAD", "$");         //	Canadian dollar	Canada
        currencies.put("KYD", "$");         //	Cayman Islands dollar	Cayman Islands
        currencies.put("CLP", "$");         //	Chilean peso	Chile
        currencies.put("CNY", "¥");         //	Renminbi (Chinese) yuan	China
        currencies.put("COP", "$");         //	Colombian peso	Colombia
        currencies.put("CRC", "₡");         //	Costa Rican colon	Costa Rica
        currencies.put("HRK", "kn");        //	Croatian kuna	Croatia
        currencies.put("CUP", "₱");         //	Cuban peso	Cuba
        currencies.put("CZK", "Kč");        //	Czech koruna	Czech Republic
        currencies.put("DKK", "kr");        //	Danish krone	Denmark, Faroe Islands, Greenland
        currencies.put("DOP", "RD$");       //	Dominican peso	Dominican Republic
        currencies.put("CXD", "$");         //	Christmas Island
        currencies.put("EGP", "E£");        //	Egyptian pound	Egypt
        currencies.put("SVC", "$");         //	El Salvador colon	El Salvador
        currencies.put("FKP", "£");         //	Falkland Islands pound	Falkland Islands
        currencies.put("FJD", "$");         //	Fiji dollar	Fiji
        currencies.put("GHS", "¢");         //	Ghana cedi	Ghana
        currencies.put("GIP", "£");         //	Gibraltar pound	Gibraltar
        currencies.put("GTQ", "Q");         //	Quetzal	Guatemala
        currencies.put("GGP", "£");         //	Guernsey Pound
        currencies.put("GYD", "$");         //	Guyana dollar	Guyana
        currencies.put("HNL", "L");         //	Lempira	Honduras
        currencies.put("HKD", "$");         //	Hong Kong dollar	Hong Kong
        currencies.put("HUF", "Ft");        //	Forint	Hungary
        currencies.put("ISK", "kr");        //	Icelandic krona	Iceland
        currencies.put("IDR", "Rp");        //	Rupiah	Indonesia
        currencies.put("IMP", "£");         //	Pound sterling	isle of man
        currencies.put("ILS", "₪");         //	New Israeli sheqel	Israel
        currencies.put("JMD", "J$");        //	Jamaican dollar	Jamaica
        currencies.put("JPY", "¥");         //	Yen	Japan
        currencies.put("JEP", "£");         //	Jersey Pound
        currencies.put("KPW", "₩");         //	North Korean won	North Korea
        currencies.put("KRW", "₩");         //	Republic of Korea won	South Korea
        currencies.put("KGS", "som");       //	Som	Kyrgyzstan
        currencies.put("LAK", "₭");       //	Kip	Laos
        currencies.put("LBP", "£");         //	Lebanese pound	Lebanon
        currencies.put("LRD", "$");         //	Liberian dollar	Liberia
        currencies.put("MKD", "ден");       //	Denar	Macedonia
        currencies.put("MYR", "RM");        //	Malaysian ringgit	Malaysia
        currencies.put("MUR", "₨");         //	Mauritius rupee	Mauritius
        currencies.put("MXN", "$");         //	Mexican peso	Mexico
        currencies.put("MNT", "₮");       //	Tugrik	Mongolia
        currencies.put("MZN", "MT");        //	Metical	Mozambique
        currencies.put("NAD", "$");         //	Namibian dollar	Namibia
        currencies.put("NPR", "₨");         //	Nepalese rupee	Nepal
        currencies.put("ANG", "ƒ");         //	Netherlands Antillean gulden	Netherlands Antilles
        currencies.put("NZD", "$");         //	New Zealand dollar	New Zealand, Cook Islands and others
        currencies.put("NIO", "C$");        //	Cordoba oro	Nicaragua
        currencies.put("NGN", "₦");       //	Naira	Nigeria
        currencies.put("NOK", "kr");        //	Norwegian krone	Norway
        currencies.put("PKR", "₨");         //	Pakistani rupee	Pakistan
        currencies.put("PAB", "B/.");       //	Balboa	Panama
        currencies.put("PYG", "Gs");        //	Guarani	Paraguay
        currencies.put("PEN", "S/.");       //	Sol	Peru
        currencies.put("PHP", "₱");         //	Philippine peso	Philippines
        currencies.put("PLN", "zł");        //	Zloty	Poland
        currencies.put("RON", "lei");       //	New Romanian leu	Romania
        currencies.put("RSD", "дин");       //	Serbian dinar	Serbia
        currencies.put("SCR", "₨");         //	Seychelles rupee	Seychelles
        currencies.put("SGD", "$");         //	Singapore dollar	Singapore, Brunei
        currencies.put("SBD", "$");         //	Solomon Islands dollar	Solomon Islands
        currencies.put("SOS", "S");         //	Somali shilling	Somalia
        currencies.put("ZAR", "R");         //	Rand	South Africa, Namibia
        currencies.put("LKR", "₨");         //	Sri Lanka rupee	Sri Lanka
        currencies.put("SEK", "kr");        //	Swedish krona/kronor	Sweden
        currencies.put("CHF", "CHF");       //	Swiss franc	Switzerland and Liechtenstein
        currencies.put("SRD", "$");         //	Surinamese dollar	Suriname
        currencies.put("SYP", "£");         //	Syrian pound	Syria
        currencies.put("TWD", "NT$");       //	New Taiwan dollar	Taiwan
        currencies.put("THB", "฿");       //	Baht	Thailand
        currencies.put("TTD", "TT$");       //	Trinidad and Tobago dollar	Trinidad and Tobago
        currencies.put("TRY", "₺");       //	Lira	Turkey
        currencies.put("TVD", "$");         //	Tuvaluan dollar	Tuvalu
        currencies.put("UYU", "$U");        //	Peso uruguayo	Uruguay
        currencies.put("UZS", "so'm");      //	Uzbekistan som	Uzbekistan
        currencies.put("VEF", "Bs");        //	Venezuelan bolivar fuerte	Venezuela
        currencies.put("VND", "₫");       //	Dong	Viet Nam
        currencies.put("ZWD", "Z$");        //	Zimbabwe dollar	Zimbabwe
    }

    /**
     * Returns the shared static map itself, so any change a caller makes is seen by every other
     * caller for the rest of the process.
     */
    public static Map<String, String> all() {
        return currencies;
    }
}
