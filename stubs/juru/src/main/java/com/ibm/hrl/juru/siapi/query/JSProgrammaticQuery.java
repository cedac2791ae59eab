/* Stand-in for the search engine library's query-text parser: turns query text into com.ibm.siapi query terms. */
package com.ibm.hrl.juru.siapi.query;

import com.ibm.siapi.query.CategoryConstraint;
import com.ibm.siapi.query.QueryPhrase;
import com.ibm.siapi.query.QueryTerm;
import com.ibm.siapi.query.QueryWord;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses query text into terms, in order. Terms are separated by white space:
 * <ul>
 * <li>{@code word} a QueryWord (appearance -1); {@code +word} required (-2), {@code -word} excluded (-3)</li>
 * <li>{@code "some words"} a QueryPhrase</li>
 * <li>{@code field:word}, {@code field:"some words"} the same with that field name</li>
 * <li>{@code word*} a QueryWord matching the prefix (match type -3; else -1)</li>
 * <li>{@code taxonomy::category} a CategoryConstraint</li>
 * </ul>
 */
public class JSProgrammaticQuery {
	public static final int PLAIN = -1;
	public static final int REQUIRED = -2;
	public static final int EXCLUDED = -3;
	public static final int MATCH_EXACT = -1;
	public static final int MATCH_PREFIX = -3;

	private final QueryTerm[] terms;

	public JSProgrammaticQuery(String text) {
		terms = text == null ? null : parse(text);
	}

	/** The terms of the text, or null for no text. */
	public QueryTerm[] getQueryTerms() {
		return terms;
	}

	private static QueryTerm[] parse(String s) {
		List<QueryTerm> out = new ArrayList<>();
		int i = 0;
		int n = s.length();
		while (i < n) {
			if (Character.isWhitespace(s.charAt(i))) {
				i++;
				continue;
			}
			int modifier = PLAIN;
			char c = s.charAt(i);
			if (c == '+' || c == '-') {
				modifier = c == '+' ? REQUIRED : EXCLUDED;
				i++;
			}
			int start = i;
			while (i < n && !Character.isWhitespace(s.charAt(i)) && s.charAt(i) != ':' && s.charAt(i) != '"') {
				i++;
			}
			String name = s.substring(start, i);
			String field = null;
			if (s.startsWith("::", i) && name.length() > 0) {
				start = i + 2;
				i = endOfWord(s, start);
				out.add(new Category(name, s.substring(start, i), modifier));
				continue;
			}
			if (i < n && s.charAt(i) == ':' && name.length() > 0) {
				field = name;
				i++;
			} else if (name.length() > 0 || i >= n || s.charAt(i) != '"') {
				// a word; a ':' that starts it or a '"' inside it is part of it
				i = endOfWord(s, start);
				addWord(out, null, s.substring(start, i), modifier);
				continue;
			}
			if (i < n && s.charAt(i) == '"') {
				int close = s.indexOf('"', i + 1);
				int end = close < 0 ? n : close;
				String phrase = s.substring(i + 1, end).trim();
				i = close < 0 ? n : close + 1;
				if (phrase.length() > 0) {
					out.add(new Phrase(field, phrase, modifier));
				}
			} else {
				start = i;
				i = endOfWord(s, start);
				addWord(out, field, s.substring(start, i), modifier);
			}
		}
		return out.toArray(new QueryTerm[out.size()]);
	}

	private static int endOfWord(String s, int i) {
		while (i < s.length() && !Character.isWhitespace(s.charAt(i))) {
			i++;
		}
		return i;
	}

	private static void addWord(List<QueryTerm> out, String field, String word, int modifier) {
		int match = MATCH_EXACT;
		if (word.endsWith("*")) {
			match = MATCH_PREFIX;
			word = word.substring(0, word.length() - 1);
		}
		if (word.length() > 0) {
			out.add(new Word(field, word, modifier, match));
		}
	}

	private abstract static class Term implements QueryTerm {
		private int modifier;

		Term(int modifier) {
			this.modifier = modifier;
		}

		public int getAppearanceModifier() {
			return modifier;
		}

		public void setAppearanceModifier(int modifier) {
			this.modifier = modifier;
		}
	}

	private static class Word extends Term implements QueryWord {
		private final String field;
		private final String word;
		private final int match;

		Word(String field, String word, int modifier, int match) {
			super(modifier);
			this.field = field;
			this.word = word;
			this.match = match;
		}

		public String getFieldName() {
			return field;
		}

		public String getWord() {
			return word;
		}

		public int getMatchType() {
			return match;
		}
	}

	private static class Phrase extends Term implements QueryPhrase {
		private final String field;
		private final String phrase;

		Phrase(String field, String phrase, int modifier) {
			super(modifier);
			this.field = field;
			this.phrase = phrase;
		}

		public String getFieldName() {
			return field;
		}

		public String getPhraseText() {
			return phrase;
		}
	}

	private static class Category extends Term implements CategoryConstraint {
		private final String taxonomy;
		private final String category;

		Category(String taxonomy, String category, int modifier) {
			super(modifier);
			this.taxonomy = taxonomy;
			this.category = category;
		}

		public String getTaxonomyID() {
			return taxonomy;
		}

		public String getCategoryID() {
			return category;
		}

		public boolean matchDescendantCategories() {
			return false;
		}
	}
}
