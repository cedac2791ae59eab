/*
 * Holds parser output as one PerText per text, each with token attribute records and noun-chunk
 * strings.
 */
package com.ibm.hrl.debater.clients.ace_spacy;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Getter;
import lombok.ToString;

public class AceSpacyParsingResult {
    @Getter List<PerText> parseResults;

    /**
     * Jackson uses this no-argument constructor to build an instance from a reply.
     */
    public AceSpacyParsingResult() {
    }

    /**
     * Used when merging the per-batch lists into a single result.
     */
    public AceSpacyParsingResult(List<PerText> parseResults) {
        this.parseResults = parseResults;
    }

    @ToString
    public static class WordArrtributes {
        @Getter Integer i;
        @Getter String text;
        @Getter Integer idx;
        @Getter String lemma;
        @Getter String tag;
        @Getter Integer headI;
        @Getter String dep;
        @Getter String iob;
        @Getter String entType;
    }

    public static class PerText {
        @Getter List<WordArrtributes> words;
        /**
         * Maps the JSON key noun_chunks onto this field.
         */
        @JsonProperty("noun_chunks")
        @Getter List<String> nounChunks;

        /**
         * Prints each word's attributes on its own line, then a separator, then each noun chunk
         * per line, all inside brackets.
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("[");
            for(WordArrtributes wordArrtributes: words){
                sb.append(wordArrtributes.toString()+"\n");
            }
            sb.append("--- Noun chunks ------");
            for(String chunk: nounChunks){
                sb.append(chunk+"\n");
            }
            sb.append("]");
            return sb.toString();
        }
    }
}
