/*
 * Converts a search query into a programmatic query made of term objects. extractProgrammaticQuery
 * parses the query text into terms with JSProgrammaticQuery, rebuilds each term through the
 * adapter's factory methods, and then copies the query's settings onto the new query. extractTerm
 * sends each term to one helper per kind, and extractOrTerm recurses back into extractTerm for its
 * child terms, so nested terms are rebuilt at every depth. The adapter given to the constructor is
 * shared by all helpers. A query that is already a ProgrammaticQueryImp is returned as it is.
 */
package com.ibm.hrl.wp.siapi.generic.search;

import com.ibm.hrl.juru.siapi.query.JSProgrammaticQuery;
import com.ibm.hrl.wp.siapi.generic.query.ProgrammaticQueryImp;
import com.ibm.hrl.wp.siapi.pseAdapter.search.SearchAdapterImp;
import com.ibm.siapi.SiapiException;
import com.ibm.siapi.query.AttributeConstraint;
import com.ibm.siapi.query.CategoryConstraint;
import com.ibm.siapi.query.OpaqueTerm;
import com.ibm.siapi.query.ProgrammaticQuery;
import com.ibm.siapi.query.QueryOrTerm;
import com.ibm.siapi.query.QueryPhrase;
import com.ibm.siapi.query.QueryTerm;
import com.ibm.siapi.query.QueryWord;
import com.ibm.siapi.query.RangeConstraint;
import com.ibm.siapi.search.Query;

import java.util.Enumeration;
import java.util.Properties;

/**
 *           Class used to convert regular queries into Programmatic Queries. This class
 *           will iterate over the query terms, and create "simple" query terms
 *           (the ones supported by SIAPI and by the generic parser). 
 *
 */
class ProgrammaticQueryExtractor {
    /**
     * Held as the concrete type because the create* factory methods used below are called on
     * SearchAdapterImp.
     */
    private SearchAdapterImp adapter;

    ProgrammaticQueryExtractor(SearchAdapter adapter) {
        // The adapter must be a SearchAdapterImp; any other implementation makes this cast throw
        // ClassCastException.
        this.adapter = (SearchAdapterImp) adapter;
    }

    ProgrammaticQueryImp extractProgrammaticQuery(Query in)
        throws SiapiException {

        // Returns the same object rather than a copy, so changes to the result also change the
        // input.
        if (in instanceof ProgrammaticQueryImp) {
            return (ProgrammaticQueryImp) in;
        }

        ProgrammaticQuery out = new ProgrammaticQueryImp();

        String sourceQuery = in.getText();
        JSProgrammaticQuery parser = new JSProgrammaticQuery(sourceQuery);
        // A null array means no terms; the query then carries only the copied settings.
        QueryTerm[] sourceTerms = parser.getQueryTerms();

        if (sourceTerms != null) {
            for (int i = 0; i < sourceTerms.length; i++) {
                // Each parsed term is rebuilt through the adapter and added in parse order.
                QueryTerm targetTerm = extractTerm(sourceTerms[i]);
                out.addQueryTerm(targetTerm);
            }
        }
        // Empty text leaves the query content only in the added terms instead of repeating it as
        // raw text.
        out.setText("");

        out.setACLConstraints(in.getACLConstraints());
        out.setPredefinedResultsEnabled(in.isPredefinedResultsEnabled());

        // Each key is copied one by one through setProperty, so out gets its own entries instead
        // of sharing in's Properties object.
        Properties props = in.getProperties();
        if (props != null) {
            Enumeration propNames = props.keys();
            while (propNames.hasMoreElements()) {
                String propName = (String) propNames.nextElement();
                String propValue = in.getProperty(propName);
                out.setProperty(propName, propValue);
            }
        }

        out.setQueryID(in.getQueryID());
        out.setQueryLanguage(in.getQueryLanguage());
        out.setRequestedResultRange(in.getFirstRequestedResult(),
            in.getNumRequestedResults());
        out.setResultCategoriesDetailLevel(in.getResultCategoriesDetailLevel());
        // copy the returned flag of each attribute type
        out.setReturnedAttribute(-4, in
            .isAttributeReturned(-4));
        // Only these nine attribute codes are copied. If in is a BaseQueryImp, a code it never set
        // reads back as true and becomes an explicit true entry in out.
        out.setReturnedAttribute(-9, in
            .isAttributeReturned(-9));
        out.setReturnedAttribute(-1, in
            .isAttributeReturned(-1));
        out.setReturnedAttribute(-3, in
            .isAttributeReturned(-3));
        out.setReturnedAttribute(-8, in
            .isAttributeReturned(-8));
        out.setReturnedAttribute(-10, in
            .isAttributeReturned(-10));
        out.setReturnedAttribute(-7, in
            .isAttributeReturned(-7));
        out.setReturnedAttribute(-2, in
            .isAttributeReturned(-2));
        out.setReturnedAttribute(-6, in
            .isAttributeReturned(-6));
        out.setReturnedFields(in.getReturnedFields());
        out.setSiteCollapsingEnabled(in.isSiteCollapsingEnabled());
        out.setSortKey(in.getSortKey());
        out.setSortOrder(in.getSortOrder());
        out.setSortPoolSize(in.getSortPoolSize());
        out.setSpellCorrectionEnabled(in.isSpellCorrectionEnabled());

        // The cast holds because out was created as a ProgrammaticQueryImp above.
        return (ProgrammaticQueryImp) out;
    }

    /**
     * @param sourceTerm one of the known, supported query terms
     * @return an equivalent term.
     * @throws SiapiException
     * 
     * This method uses the factory functions of the adapter, in order
     * to produce the programmaticQuery term equivalents
     * 
     * Note that in translating a composite term (such as an QueryOrTerm, which consists
     * of other query terms) we make sure to produce an equivalent query term
     * (very easy for "simple" terms, but more difficult for composite terms).
     */
    private QueryTerm extractTerm(QueryTerm sourceTerm) throws SiapiException {
        QueryTerm targetTerm;
        // The instanceof checks run in this order, so a term that implements more than one of
        // these interfaces takes the first branch that matches.
        if (sourceTerm instanceof QueryWord) {
            targetTerm = extractQueryWord((QueryWord) sourceTerm);
        } else if (sourceTerm instanceof QueryPhrase) {
            targetTerm = extractQueryPhrase((QueryPhrase) sourceTerm);
        } else if (sourceTerm instanceof QueryOrTerm) {
            targetTerm = extractOrTerm((QueryOrTerm) sourceTerm);
        } else if (sourceTerm instanceof CategoryConstraint) {
            targetTerm = extractCategoryConstraint((CategoryConstraint) sourceTerm);
        } else if (sourceTerm instanceof AttributeConstraint) {
            targetTerm = extractAttributeConstraint((AttributeConstraint) sourceTerm);
        } else if (sourceTerm instanceof RangeConstraint) {
            targetTerm = extractRangeConstraint((RangeConstraint) sourceTerm);
        } else if (sourceTerm instanceof OpaqueTerm) {
            targetTerm = extractOpaqueTerm((OpaqueTerm) sourceTerm);
        } else {
            // A term of any other kind is not rebuilt, and the same object ends up in both the
            // source and the target query.
            targetTerm = sourceTerm;
        }
        return targetTerm;
    }

    private QueryTerm extractOpaqueTerm(OpaqueTerm term) throws SiapiException {
        return adapter.createOpaqueTerm(term.getQueryString(), term
            .getQuerySyntaxID(), term.getAppearanceModifier());
    }

    private QueryTerm extractRangeConstraint(RangeConstraint term) {
        return adapter.createRangeConstraint(term.getFieldName(), term
            .getLowerLimit(), term.isLowerLimitInclusive(), term.getUpperLimit(),
            term.isUpperLimitInclusive(), term.getAppearanceModifier());
    }

    private QueryTerm extractAttributeConstraint(AttributeConstraint term) {
        return adapter.createAttributeConstraint(term.getType(), term.getValue(),
            term.getAppearanceModifier());
    }

    private QueryTerm extractCategoryConstraint(CategoryConstraint term) {
        return adapter.createCategoryConstraint(term.getTaxonomyID(), term
            .getCategoryID(), term.matchDescendantCategories(), term
            .getAppearanceModifier());
    }

    private QueryTerm extractOrTerm(QueryOrTerm orTerm) throws SiapiException {
        QueryTerm[] terms = orTerm.getQueryTerms();

        // A null child array becomes an empty one, so the adapter always receives a non-null
        // array.
        int len = terms == null ? 0 : terms.length;
        QueryTerm[] newTerms = new QueryTerm[len];
        for (int i = 0; i < len; i++) {
            // Recursion rebuilds nested Or terms at every depth; each child keeps its original
            // position.
            newTerms[i] = extractTerm(terms[i]);
        }
        return adapter.createOrTerm(newTerms, orTerm.getAppearanceModifier());
    }

    private QueryTerm extractQueryPhrase(QueryPhrase qp) {
        return adapter.createQueryPhrase(qp.getFieldName(), qp.getPhraseText(),
            qp.getAppearanceModifier());
    }

    private QueryTerm extractQueryWord(QueryWord qw) {
        return adapter.createQueryWord(qw.getFieldName(), qw.getWord(), qw
            .getAppearanceModifier(), qw.getMatchType());
    }

    /**
     * Test function
     */
    public static void main(String[] args) throws SiapiException {
        // Builds a query through the adapter and runs it through the extractor; the converted
        // query is discarded and the original one is printed.
        SearchAdapterImp factory = new SearchAdapterImp();
        ProgrammaticQueryExtractor conv = new ProgrammaticQueryExtractor(
            factory);
        Query query = factory.createQuery("taxonomy_17::Category_1");
        conv.extractProgrammaticQuery(query);
        System.out.println("query text = " + query);

    }
}//ProgrammaticQueryExtractor
