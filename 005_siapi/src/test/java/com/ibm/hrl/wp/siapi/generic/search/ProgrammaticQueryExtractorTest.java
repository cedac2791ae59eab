/*
 * Tests the search path in two steps. ProgrammaticQueryExtractor first turns query text into a
 * ProgrammaticQueryImp. The adapter then translates that query's terms into the engine's
 * QueryParameters. The helper describe flattens each term into a string so term lists compare as
 * plain lists, and translate repeats the adapter's two calls: it creates the parameters object,
 * then fills it. The last test checks the adapter's factory methods for or-terms and range
 * constraints directly.
 */
package com.ibm.hrl.wp.siapi.generic.search;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.hrl.portlets.WsPse.QueryParameters;
import com.ibm.hrl.wp.siapi.generic.query.ProgrammaticQueryImp;
import com.ibm.hrl.wp.siapi.pseAdapter.search.SearchAdapterImp;
import com.ibm.siapi.query.AttributeConstraint;
import com.ibm.siapi.query.CategoryConstraint;
import com.ibm.siapi.query.ProgrammaticQuery;
import com.ibm.siapi.query.QueryOrTerm;
import com.ibm.siapi.query.QueryPhrase;
import com.ibm.siapi.query.QueryTerm;
import com.ibm.siapi.query.QueryWord;
import com.ibm.siapi.query.RangeConstraint;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** Query text to programmatic query to the engine's query, the way SearchableImp.search joins them. */
class ProgrammaticQueryExtractorTest {

	/**
	 * JUnit creates a new test instance for each test method, so each test gets its own adapter.
	 */
	private final SearchAdapterImp adapter = new SearchAdapterImp();

	/**
	 * Words show field, text, modifier and match type, and phrases show field, text and modifier;
	 * any other term is cast as a category constraint.
	 */
	private static String describe(QueryTerm t) {
		if (t instanceof QueryWord) {
			QueryWord w = (QueryWord) t;
			return "word " + w.getFieldName() + ":" + w.getWord() + " " + w.getAppearanceModifier() + " " + w.getMatchType();
		}
		if (t instanceof QueryPhrase) {
			QueryPhrase p = (QueryPhrase) t;
			return "phrase " + p.getFieldName() + ":" + p.getPhraseText() + " " + p.getAppearanceModifier();
		}
		CategoryConstraint c = (CategoryConstraint) t;
		return "category " + c.getTaxonomyID() + "::" + c.getCategoryID() + " " + c.getAppearanceModifier();
	}

	/**
	 * createQueryObject gives the empty QueryParameters, then translate writes the query's terms
	 * into that same object, which is returned.
	 */
	private QueryParameters translate(ProgrammaticQueryImp query) throws Exception {
		QueryParameters translated = (QueryParameters) adapter.createQueryObject(null, query);
		query.translate(adapter, null, query, translated);
		return translated;
	}

	@Test
	void queryTextBecomesTermsAndEngineQueryText() throws Exception {
		// The + and - prefixes are expected to change only the appearance modifier, the trailing *
		// only the match type, and the field: and taxonomy:: prefixes to fill the field name and
		// the category.
		ProgrammaticQueryImp query = new ProgrammaticQueryExtractor(adapter).extractProgrammaticQuery(
			adapter.createQuery("final +\"world cup\" -foul stad* title:goal sports::football"));

		assertEquals(Arrays.asList(
			"word null:final -1 -1",
			"phrase null:world cup -2",
			"word null:foul -3 -1",
			"word null:stad -1 -3",
			"word title:goal -1 -1",
			"category sports::football -1"),
			Arrays.stream(query.getQueryTerms()).map(ProgrammaticQueryExtractorTest::describe).toList());

		// A fielded word comes back quoted after its field, and the category term leaves the query
		// text for the categories list, which keeps its category id.
		QueryParameters translated = translate(query);
		// an unfielded phrase keeps its quotes
		assertEquals(" final +\"world cup\" -foul stad* title:\"goal\"", translated.getQuery());
		assertEquals("football", translated.getCategories()[0].getId());
	}

	@Test
	void factoryTermsReachTheEngineQuery() throws Exception {
		ProgrammaticQuery query = adapter.createProgrammaticQuery("");
		query.addQueryTerm(adapter.createQueryPhrase("author", "Ann Lee", -4));
		query.addQueryTerm(adapter.createAttributeConstraint(-3, "application/pdf", -1));
		query.addQueryTerm(adapter.createOrTerm(new QueryTerm[] {
			adapter.createQueryWord(null, "goal", -1, -1), adapter.createQueryPhrase(null, "free kick", -1)}, -1));
		query.addQueryTerm(adapter.createOpaqueTerm("date:2005", "lucene", -1));

		QueryParameters translated = translate((ProgrammaticQueryImp) query);
		// The fielded phrase and the attribute constraint leave the query text for the fields and
		// the MIME type, while the or-term's members and the opaque text are appended, each after
		// one space.
		assertEquals(" goal \"free kick\" date:2005", translated.getQuery());
		assertEquals("author", translated.getFields()[0].getName());
		assertEquals("Ann Lee", translated.getFields()[0].getVal());
		assertEquals("application/pdf", translated.getMimeType());
	}

	@Test
	void factoriesFillCompositeAndEqualityTerms() throws Exception {
		QueryOrTerm or = adapter.createOrTerm(-3, new String[] {"text/html", "text/plain"}, -2);
		assertEquals(-2, or.getAppearanceModifier());
		AttributeConstraint second = (AttributeConstraint) or.getQueryTerms()[1];
		assertEquals(-3, second.getType());
		assertEquals("text/plain", second.getValue());
		// Members built by this factory carry modifier 0; the given -2 goes to the or-term only.
		assertEquals(0, second.getAppearanceModifier());

		RangeConstraint equal = adapter.createRangeConstraint("year", 2005.0, -1);
		assertArrayEquals(new double[] {2005.0, 2005.0}, new double[] {equal.getLowerLimit(), equal.getUpperLimit()});
		assertEquals(true, equal.isEqualityConstraint());
	}
}
