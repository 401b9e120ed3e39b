/*
 * Matches objects by testing a string against a search pattern. A subclass supplies the string,
 * either the product name or the string itself. The constructor compiles the pattern once into a
 * case-insensitive regex in which each pattern word must begin a word of the text, in order.
 */
package com.garranex.ini.db.specs;

import com.garranex.ini.domain.Product;
import com.garranex.util.Strings;

import java.util.regex.Pattern;

public abstract class PatternSpecification<T> extends SimpleSpecification<T> {
    private final String pattern;
    private final Pattern regex;

    public PatternSpecification(String pattern) {
        this.pattern = pattern;
        regex = compile(pattern);
    }

    private static Pattern compile(String pattern) {
        Pattern compiled;
        if (Strings.isEmpty(pattern)) {
            // An empty pattern is compiled as it is.
            compiled = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        } else {
            // Backslashes, bars, dots, ^ and $ stand for themselves.
            String p = pattern.replaceAll("[\\\\|.^$]", "\\\\$0");
            // Makes *, + and ? literal and absorbs the spaces around them, so the whitespace step
            // below does not turn those spaces into word gaps.
            for (char c: "*+?".toCharArray()) {
                p = p.replaceAll("\\s*\\" + c + "\\s*", "\\\\s*\\\\" + c + "\\\\s*");
            }
            // Brackets become literal. Spaces after an opening bracket, or before a closing one,
            // are made optional.
            StringBuilder escapedOpenBraces = new StringBuilder();
            for (char c: "([{".toCharArray()) {
                p = p.replaceAll("\\" + c + "\\s*", "\\\\" + c + "\\\\s*");
                escapedOpenBraces.append("\\\\").append(c);
            }
            for (char c: ")]}".toCharArray()) {
                p = p.replaceAll("\\s*\\" + c, "\\\\s*\\\\" + c);
            }
            // Each run of whitespace becomes any text, then whitespace, then an optional opening
            // bracket. For example, milk 2.5 turns into milk.*\s+[\(\[\{]?2\.5.
            p = p.replaceAll("\\s+", ".*\\\\s+[" + escapedOpenBraces.toString() + "]?");
            String openBrace = "";
            for (char c: "([{".toCharArray()) {
                openBrace += "\\" + c;
            }
            String quotes = "\\\"";
            String endOfWord = ".+\\s+";

            // Runs last so that the brackets it adds are not escaped.
            p = p.replaceAll("[\u0435\u0451]", "[\u0435\u0451]");
            // The leading group lets the first word follow earlier words, a bracket or a quote.
            // The trailing .* allows prefix matches under matches(). So for milk 2.5, Fresh milk
            // 2.5% matches but Semimilk 2.5 does not.
            compiled = Pattern.compile("(" + endOfWord + ")?(["+openBrace+"" + quotes + "])?" + p + ".*", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        }
        return compiled;
    }

    public static class ProductPatternSpecification extends PatternSpecification<Product> {
        public ProductPatternSpecification(String pattern) {
            super(pattern);
        }

        @Override
        protected String stringOf(Product product) {
            return product.getName();
        }
    }
    public static class StringPatternSpecification extends PatternSpecification<String> {

        public StringPatternSpecification(String pattern) {
            super(pattern);
        }

        @Override
        protected String stringOf(String obj) {
            return obj;
        }
    }

    protected abstract String stringOf(T obj);

    public String getPattern() {
        return pattern;
    }

    @Override
    public String toString() {
        return String.format("%s(`%s`)", nameOf(getClass()), pattern);
    }

    @Override
    public boolean perform(T obj) {
        return regex.matcher(stringOf(obj)).matches();
    }
}
