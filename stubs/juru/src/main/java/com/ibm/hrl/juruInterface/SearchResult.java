// Stand-in for the search engine library (package com.ibm.hrl.juruInterface), on Apache Lucene.
package com.ibm.hrl.juruInterface;

import java.util.Date;

/** One hit: the page's URL, title, first words, score and date; a bean for SOAP. */
public class SearchResult {
    private String url;
    private String title;
    private String summary;
    private float score;
    private Date date;

    public SearchResult() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
