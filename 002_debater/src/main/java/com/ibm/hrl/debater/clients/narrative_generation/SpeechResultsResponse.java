/*
 * Carries the result of one speech-generation request as a mutable bean: motion text and polarity,
 * the speech paragraphs, clusters and arguments, customizations, two lists of CSV rows, a status
 * with an error message, and request and completion times. Instances come from three routes: the
 * no-argument constructor plus setters, the all-arguments constructor, or the nested builder
 * returned by builder(). The no-argument constructor and build() take the two CSV row lists and
 * the status from the same private static default methods, so both routes give null rows and READY
 * unless a value is supplied. equals and hashCode cover all twenty fields, while toString prints a
 * short summary followed by the speech text rebuilt from its paragraphs.
 */
package com.ibm.hrl.debater.clients.narrative_generation;

import com.ibm.hrl.debater.clients.narrative_generation.customization.Customization;

import java.util.Date;
import java.util.List;

/**
 * A class for holding a speech and all of its components and metadata
 */
public class SpeechResultsResponse {
    /**
     * Returns a new, empty builder on each call. Nothing is shared between calls, so two builders
     * never see each other's values.
     */
    public static SpeechResultsResponseBuilder builder() {
        return new SpeechResultsResponseBuilder();
    }

    /**
     * Starts from the same defaults that build() applies when no value was given: both CSV row
     * lists are null and the status is READY. Every other field keeps Java's default of null.
     */
    public SpeechResultsResponse() {
        this.rowsOfKPsCsv = defaultRowsOfKPsCsv();
        this.rowsOfFilteredElementsCSV = defaultRowsOfFilteredElementsCSV();
        this.status = defaultStatus();
    }

    /**
     * Stores each argument exactly as given, with no defaults and no checks. A null status
     * therefore stays null here, whereas a builder whose status() was never called produces READY.
     * The parameter order must match the argument order in build(), because many neighbouring
     * parameters share the type String or List and a swap would still compile.
     */
    public SpeechResultsResponse(String polarity, String motionText, String dominantConcept, String motionGenerationId, List<SpeechParagraph> speechParagraphs, List<Cluster> clusters, List<SbcArgument> arguments, List<String> perElementFilteringCommitMessages, String eventId, List<Customization> customizations, SpeechGenerationMethod.SbcFlow sbcFlow, String absolutePathToDirectoryOfGeneratedMars, String speechGenerationUniqId, String responseId, List<String[]> rowsOfKPsCsv, List<String[]> rowsOfFilteredElementsCSV, ScResultStatus status, String errorMessage, Date timeOfRequest, Date timeOfCompletion) {
        this.polarity = polarity;
        this.motionText = motionText;
        this.dominantConcept = dominantConcept;
        this.motionGenerationId = motionGenerationId;
        this.speechParagraphs = speechParagraphs;
        this.clusters = clusters;
        this.arguments = arguments;
        this.perElementFilteringCommitMessages = perElementFilteringCommitMessages;
        this.eventId = eventId;
        this.customizations = customizations;
        this.sbcFlow = sbcFlow;
        this.absolutePathToDirectoryOfGeneratedMars = absolutePathToDirectoryOfGeneratedMars;
        this.speechGenerationUniqId = speechGenerationUniqId;
        this.responseId = responseId;
        this.rowsOfKPsCsv = rowsOfKPsCsv;
        this.rowsOfFilteredElementsCSV = rowsOfFilteredElementsCSV;
        this.status = status;
        this.errorMessage = errorMessage;
        this.timeOfRequest = timeOfRequest;
        this.timeOfCompletion = timeOfCompletion;
    }

    public String getPolarity() {
        return this.polarity;
    }

    public String getMotionText() {
        return this.motionText;
    }

    public String getDominantConcept() {
        return this.dominantConcept;
    }

    public String getMotionGenerationId() {
        return this.motionGenerationId;
    }

    /**
     * Returns the list reference this response holds, not a copy. Changes made through it alter
     * this response and therefore its equals and hashCode results.
     */
    public List<SpeechParagraph> getSpeechParagraphs() {
        return this.speechParagraphs;
    }

    public List<Cluster> getClusters() {
        return this.clusters;
    }

    public List<SbcArgument> getArguments() {
        return this.arguments;
    }

    public List<String> getPerElementFilteringCommitMessages() {
        return this.perElementFilteringCommitMessages;
    }

    public String getEventId() {
        return this.eventId;
    }

    public List<Customization> getCustomizations() {
        return this.customizations;
    }

    public SpeechGenerationMethod.SbcFlow getSbcFlow() {
        return this.sbcFlow;
    }

    public String getAbsolutePathToDirectoryOfGeneratedMars() {
        return this.absolutePathToDirectoryOfGeneratedMars;
    }

    public String getSpeechGenerationUniqId() {
        return this.speechGenerationUniqId;
    }

    public String getResponseId() {
        return this.responseId;
    }

    /**
     * Each row is a String array. List equality compares its elements with equals, and arrays use
     * identity, so two responses whose rows hold the same text in different array instances
     * compare unequal.
     */
    public List<String[]> getRowsOfKPsCsv() {
        return this.rowsOfKPsCsv;
    }

    public List<String[]> getRowsOfFilteredElementsCSV() {
        return this.rowsOfFilteredElementsCSV;
    }

    /**
     * Is READY for instances from the no-argument constructor or from a builder whose status() was
     * never called.
     */
    public ScResultStatus getStatus() {
        return this.status;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public Date getTimeOfRequest() {
        return this.timeOfRequest;
    }

    public Date getTimeOfCompletion() {
        return this.timeOfCompletion;
    }

    /**
     * Like every setter below, this replaces the field without validation. Because equals and
     * hashCode read every field, changing any field of an instance already stored in a hash-based
     * set or map changes its hash code.
     */
    public void setPolarity(String polarity) {
        this.polarity = polarity;
    }

    public void setMotionText(String motionText) {
        this.motionText = motionText;
    }

    public void setDominantConcept(String dominantConcept) {
        this.dominantConcept = dominantConcept;
    }

    public void setMotionGenerationId(String motionGenerationId) {
        this.motionGenerationId = motionGenerationId;
    }

    public void setSpeechParagraphs(List<SpeechParagraph> speechParagraphs) {
        this.speechParagraphs = speechParagraphs;
    }

    public void setClusters(List<Cluster> clusters) {
        this.clusters = clusters;
    }

    public void setArguments(List<SbcArgument> arguments) {
        this.arguments = arguments;
    }

    public void setPerElementFilteringCommitMessages(List<String> perElementFilteringCommitMessages) {
        this.perElementFilteringCommitMessages = perElementFilteringCommitMessages;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setCustomizations(List<Customization> customizations) {
        this.customizations = customizations;
    }

    public void setSbcFlow(SpeechGenerationMethod.SbcFlow sbcFlow) {
        this.sbcFlow = sbcFlow;
    }

    public void setAbsolutePathToDirectoryOfGeneratedMars(String absolutePathToDirectoryOfGeneratedMars) {
        this.absolutePathToDirectoryOfGeneratedMars = absolutePathToDirectoryOfGeneratedMars;
    }

    public void setSpeechGenerationUniqId(String speechGenerationUniqId) {
        this.speechGenerationUniqId = speechGenerationUniqId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public void setRowsOfKPsCsv(List<String[]> rowsOfKPsCsv) {
        this.rowsOfKPsCsv = rowsOfKPsCsv;
    }

    public void setRowsOfFilteredElementsCSV(List<String[]> rowsOfFilteredElementsCSV) {
        this.rowsOfFilteredElementsCSV = rowsOfFilteredElementsCSV;
    }

    public void setStatus(ScResultStatus status) {
        this.status = status;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setTimeOfRequest(Date timeOfRequest) {
        this.timeOfRequest = timeOfRequest;
    }

    public void setTimeOfCompletion(Date timeOfCompletion) {
        this.timeOfCompletion = timeOfCompletion;
    }

    /**
     * Compares all twenty fields in declaration order and returns false at the first mismatch.
     * Each field is read through its getter, so a subclass that overrides a getter also changes
     * what is compared.
     */
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SpeechResultsResponse)) return false;
        SpeechResultsResponse other = (SpeechResultsResponse) o;
        // Asks the other object whether it accepts this one. A subclass that overrides canEqual to
        // require its own type then refuses equality with a plain instance in both directions,
        // which keeps equals symmetric.
        if (!other.canEqual((Object) this)) return false;
        Object this$polarity = this.getPolarity();
        Object other$polarity = other.getPolarity();
        // Null-safe comparison: two nulls count as equal, a null and a non-null count as unequal,
        // and otherwise the field's own equals decides. The same pattern repeats for each field
        // below.
        if (this$polarity == null ? other$polarity != null : !this$polarity.equals(other$polarity)) return false;
        Object this$motionText = this.getMotionText();
        Object other$motionText = other.getMotionText();
        if (this$motionText == null ? other$motionText != null : !this$motionText.equals(other$motionText))
            return false;
        Object this$dominantConcept = this.getDominantConcept();
        Object other$dominantConcept = other.getDominantConcept();
        if (this$dominantConcept == null ? other$dominantConcept != null : !this$dominantConcept.equals(other$dominantConcept))
            return false;
        Object this$motionGenerationId = this.getMotionGenerationId();
        Object other$motionGenerationId = other.getMotionGenerationId();
        if (this$motionGenerationId == null ? other$motionGenerationId != null : !this$motionGenerationId.equals(other$motionGenerationId))
            return false;
        Object this$speechParagraphs = this.getSpeechParagraphs();
        Object other$speechParagraphs = other.getSpeechParagraphs();
        // List equality is element by element and depends on order, so the same paragraphs in a
        // different order make the responses unequal.
        if (this$speechParagraphs == null ? other$speechParagraphs != null : !this$speechParagraphs.equals(other$speechParagraphs))
            return false;
        Object this$clusters = this.getClusters();
        Object other$clusters = other.getClusters();
        if (this$clusters == null ? other$clusters != null : !this$clusters.equals(other$clusters)) return false;
        Object this$arguments = this.getArguments();
        Object other$arguments = other.getArguments();
        if (this$arguments == null ? other$arguments != null : !this$arguments.equals(other$arguments)) return false;
        Object this$perElementFilteringCommitMessages = this.getPerElementFilteringCommitMessages();
        Object other$perElementFilteringCommitMessages = other.getPerElementFilteringCommitMessages();
        if (this$perElementFilteringCommitMessages == null ? other$perElementFilteringCommitMessages != null : !this$perElementFilteringCommitMessages.equals(other$perElementFilteringCommitMessages))
            return false;
        Object this$eventId = this.getEventId();
        Object other$eventId = other.getEventId();
        if (this$eventId == null ? other$eventId != null : !this$eventId.equals(other$eventId)) return false;
        Object this$customizations = this.getCustomizations();
        Object other$customizations = other.getCustomizations();
        if (this$customizations == null ? other$customizations != null : !this$customizations.equals(other$customizations))
            return false;
        Object this$sbcFlow = this.getSbcFlow();
        Object other$sbcFlow = other.getSbcFlow();
        if (this$sbcFlow == null ? other$sbcFlow != null : !this$sbcFlow.equals(other$sbcFlow)) return false;
        Object this$absolutePathToDirectoryOfGeneratedMars = this.getAbsolutePathToDirectoryOfGeneratedMars();
        Object other$absolutePathToDirectoryOfGeneratedMars = other.getAbsolutePathToDirectoryOfGeneratedMars();
        if (this$absolutePathToDirectoryOfGeneratedMars == null ? other$absolutePathToDirectoryOfGeneratedMars != null : !this$absolutePathToDirectoryOfGeneratedMars.equals(other$absolutePathToDirectoryOfGeneratedMars))
            return false;
        Object this$speechGenerationUniqId = this.getSpeechGenerationUniqId();
        Object other$speechGenerationUniqId = other.getSpeechGenerationUniqId();
        if (this$speechGenerationUniqId == null ? other$speechGenerationUniqId != null : !this$speechGenerationUniqId.equals(other$speechGenerationUniqId))
            return false;
        Object this$responseId = this.getResponseId();
        Object other$responseId = other.getResponseId();
        if (this$responseId == null ? other$responseId != null : !this$responseId.equals(other$responseId))
            return false;
        Object this$rowsOfKPsCsv = this.getRowsOfKPsCsv();
        Object other$rowsOfKPsCsv = other.getRowsOfKPsCsv();
        // Because the rows are arrays, this check succeeds only when both lists hold the very same
        // array instances in the same order, or when both lists are null.
        if (this$rowsOfKPsCsv == null ? other$rowsOfKPsCsv != null : !this$rowsOfKPsCsv.equals(other$rowsOfKPsCsv))
            return false;
        Object this$rowsOfFilteredElementsCSV = this.getRowsOfFilteredElementsCSV();
        Object other$rowsOfFilteredElementsCSV = other.getRowsOfFilteredElementsCSV();
        if (this$rowsOfFilteredElementsCSV == null ? other$rowsOfFilteredElementsCSV != null : !this$rowsOfFilteredElementsCSV.equals(other$rowsOfFilteredElementsCSV))
            return false;
        Object this$status = this.getStatus();
        Object other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
        Object this$errorMessage = this.getErrorMessage();
        Object other$errorMessage = other.getErrorMessage();
        if (this$errorMessage == null ? other$errorMessage != null : !this$errorMessage.equals(other$errorMessage))
            return false;
        Object this$timeOfRequest = this.getTimeOfRequest();
        Object other$timeOfRequest = other.getTimeOfRequest();
        // Date equality compares the millisecond values, so two Date objects for the same instant
        // are equal.
        if (this$timeOfRequest == null ? other$timeOfRequest != null : !this$timeOfRequest.equals(other$timeOfRequest))
            return false;
        Object this$timeOfCompletion = this.getTimeOfCompletion();
        Object other$timeOfCompletion = other.getTimeOfCompletion();
        if (this$timeOfCompletion == null ? other$timeOfCompletion != null : !this$timeOfCompletion.equals(other$timeOfCompletion))
            return false;
        return true;
    }

    /**
     * Accepts any SpeechResultsResponse, including subclasses. A subclass that adds fields would
     * override this so that equals stays symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof SpeechResultsResponse;
    }

    /**
     * Folds the same twenty fields that equals uses into one int, so equal responses get equal
     * hashes. For each field the running result is multiplied by 59 and the field's hash is added,
     * or 43 when the field is null. Int overflow simply wraps around.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $polarity = this.getPolarity();
        // Worked example with every field null: starting from 1, the first step gives 1*59+43 =
        // 102 and the second gives 102*59+43 = 6061, and twenty such steps give the final value.
        result = result * PRIME + ($polarity == null ? 43 : $polarity.hashCode());
        Object $motionText = this.getMotionText();
        result = result * PRIME + ($motionText == null ? 43 : $motionText.hashCode());
        Object $dominantConcept = this.getDominantConcept();
        result = result * PRIME + ($dominantConcept == null ? 43 : $dominantConcept.hashCode());
        Object $motionGenerationId = this.getMotionGenerationId();
        result = result * PRIME + ($motionGenerationId == null ? 43 : $motionGenerationId.hashCode());
        Object $speechParagraphs = this.getSpeechParagraphs();
        result = result * PRIME + ($speechParagraphs == null ? 43 : $speechParagraphs.hashCode());
        Object $clusters = this.getClusters();
        result = result * PRIME + ($clusters == null ? 43 : $clusters.hashCode());
        Object $arguments = this.getArguments();
        result = result * PRIME + ($arguments == null ? 43 : $arguments.hashCode());
        Object $perElementFilteringCommitMessages = this.getPerElementFilteringCommitMessages();
        result = result * PRIME + ($perElementFilteringCommitMessages == null ? 43 : $perElementFilteringCommitMessages.hashCode());
        Object $eventId = this.getEventId();
        result = result * PRIME + ($eventId == null ? 43 : $eventId.hashCode());
        Object $customizations = this.getCustomizations();
        result = result * PRIME + ($customizations == null ? 43 : $customizations.hashCode());
        Object $sbcFlow = this.getSbcFlow();
        result = result * PRIME + ($sbcFlow == null ? 43 : $sbcFlow.hashCode());
        Object $absolutePathToDirectoryOfGeneratedMars = this.getAbsolutePathToDirectoryOfGeneratedMars();
        result = result * PRIME + ($absolutePathToDirectoryOfGeneratedMars == null ? 43 : $absolutePathToDirectoryOfGeneratedMars.hashCode());
        Object $speechGenerationUniqId = this.getSpeechGenerationUniqId();
        result = result * PRIME + ($speechGenerationUniqId == null ? 43 : $speechGenerationUniqId.hashCode());
        Object $responseId = this.getResponseId();
        result = result * PRIME + ($responseId == null ? 43 : $responseId.hashCode());
        Object $rowsOfKPsCsv = this.getRowsOfKPsCsv();
        // The hash of a list of arrays uses each array's identity hash, which matches the
        // identity-based equality of those rows.
        result = result * PRIME + ($rowsOfKPsCsv == null ? 43 : $rowsOfKPsCsv.hashCode());
        Object $rowsOfFilteredElementsCSV = this.getRowsOfFilteredElementsCSV();
        result = result * PRIME + ($rowsOfFilteredElementsCSV == null ? 43 : $rowsOfFilteredElementsCSV.hashCode());
        Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        Object $errorMessage = this.getErrorMessage();
        result = result * PRIME + ($errorMessage == null ? 43 : $errorMessage.hashCode());
        Object $timeOfRequest = this.getTimeOfRequest();
        result = result * PRIME + ($timeOfRequest == null ? 43 : $timeOfRequest.hashCode());
        Object $timeOfCompletion = this.getTimeOfCompletion();
        result = result * PRIME + ($timeOfCompletion == null ? 43 : $timeOfCompletion.hashCode());
        return result;
    }

    /**
     * Collects values through chained calls and turns them into a response in build(). The builder
     * keeps its state after build(), so calling build() again gives another instance with the same
     * values and the same shared list references.
     */
    public static class SpeechResultsResponseBuilder {
        private String polarity;
        private String motionText;
        private String dominantConcept;
        private String motionGenerationId;
        private List<SpeechParagraph> speechParagraphs;
        private List<Cluster> clusters;
        private List<SbcArgument> arguments;
        private List<String> perElementFilteringCommitMessages;
        private String eventId;
        private List<Customization> customizations;
        private SpeechGenerationMethod.SbcFlow sbcFlow;
        private String absolutePathToDirectoryOfGeneratedMars;
        private String speechGenerationUniqId;
        private String responseId;
        /**
         * Records whether rowsOfKPsCsv() was called. An explicit null can then be told apart from
         * "never set", and only the second case falls back to the default.
         */
        private boolean rowsOfKPsCsv$set;
        private List<String[]> rowsOfKPsCsv;
        private boolean rowsOfFilteredElementsCSV$set;
        private List<String[]> rowsOfFilteredElementsCSV;
        /**
         * Records whether status() was called. Without this flag an explicit null status could not
         * be kept, because build() would replace it with READY.
         */
        private boolean status$set;
        private ScResultStatus status;
        private String errorMessage;
        private Date timeOfRequest;
        private Date timeOfCompletion;

        /**
         * Package-private, so code outside this package obtains builders only through
         * SpeechResultsResponse.builder().
         */
        SpeechResultsResponseBuilder() {
        }

        /**
         * Each field setter stores the value and returns the same builder for chaining. Calling
         * the same setter again overwrites the earlier value.
         */
        public SpeechResultsResponse.SpeechResultsResponseBuilder polarity(String polarity) {
            this.polarity = polarity;
            return this;
        }

        public SpeechResultsResponse.SpeechResultsResponseBuilder motionText(String motionText) {
            this.motionText = motionText;
            return this;
        }

        public SpeechResultsResponse.SpeechResultsResponseBuilder dominantConcept(String dominantConcept) {
            this.dominantConcept = dominantConcept;
            return this;
        }

        public SpeechResultsResponse.SpeechResultsResponseBuilder motionGenerationId(String motionGenerationId) {
            this.motionGenerationId = motionGenerationId;
            return this;
        }

        public SpeechResultsResponse.SpeechResultsResponseBuilder speechParagraphs(List<SpeechParagraph> speechParagraphs) {
            this.speechParagraphs = speechParagraphs;
            return this;
        }

        public SpeechResultsResponse.SpeechResultsResponseBuilder clusters(List<Cluster> clusters) {
            this.clusters = clusters;
            return this;
        }

        public SpeechResultsResponse.SpeechResultsResponseBuilder arguments(List<SbcArgument> arguments) {
            this.arguments = arguments;
            return this;
        }

        public SpeechResultsResponse.SpeechResultsResponseBuilder perElementFilteringCommitMessages(List<String> perElementFilteringCommitMessages) {
            this.perElementFilteringCommitMessages = perElementFilteringCommitMessages;
            return this;
        }

        public SpeechResultsResponse.SpeechResultsResponseBuilder eventId(String eventId) {
            this.eventId = eventId;
            return this;
        }

        public SpeechResultsResponse.SpeechResultsResponseBuilder customizations(List<Customization> customizations) {
            this.customizations = customizations;
            return this;
        }

        public SpeechResultsResponse.SpeechResultsResponseBuilder sbcFlow(SpeechGenerationMethod.SbcFlow sbcFlow) {
            this.sbcFlow = sbcFlow;
            return this;
        }

        public SpeechResultsResponse.SpeechResultsResponseBuilder absolutePathToDirectoryOfGeneratedMars(String absolutePathToDirectoryOfGeneratedMars) {
            this.absolutePathToDirectoryOfGeneratedMars = absolutePathToDirectoryOfGeneratedMars;
            return this;
        }

        public SpeechResultsResponse.SpeechResultsResponseBuilder speechGenerationUniqId(String speechGenerationUniqId) {
            this.speechGenerationUniqId = speechGenerationUniqId;
            return this;
        }

        public SpeechResultsResponse.SpeechResultsResponseBuilder responseId(String responseId) {
            this.responseId = responseId;
            return this;
        }

        /**
         * Sets the flag along with the value, so build() uses whatever was passed here, null
         * included.
         */
        public SpeechResultsResponse.SpeechResultsResponseBuilder rowsOfKPsCsv(List<String[]> rowsOfKPsCsv) {
            this.rowsOfKPsCsv = rowsOfKPsCsv;
            this.rowsOfKPsCsv$set = true;
            return this;
        }

        public SpeechResultsResponse.SpeechResultsResponseBuilder rowsOfFilteredElementsCSV(List<String[]> rowsOfFilteredElementsCSV) {
            this.rowsOfFilteredElementsCSV = rowsOfFilteredElementsCSV;
            this.rowsOfFilteredElementsCSV$set = true;
            return this;
        }

        /**
         * Example: builder().status(null).build() yields a null status, while builder().build()
         * yields READY.
         */
        public SpeechResultsResponse.SpeechResultsResponseBuilder status(ScResultStatus status) {
            this.status = status;
            this.status$set = true;
            return this;
        }

        public SpeechResultsResponse.SpeechResultsResponseBuilder errorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
            return this;
        }

        public SpeechResultsResponse.SpeechResultsResponseBuilder timeOfRequest(Date timeOfRequest) {
            this.timeOfRequest = timeOfRequest;
            return this;
        }

        public SpeechResultsResponse.SpeechResultsResponseBuilder timeOfCompletion(Date timeOfCompletion) {
            this.timeOfCompletion = timeOfCompletion;
            return this;
        }

        /**
         * Copies the three defaulted fields into locals and substitutes the default for each one
         * whose flag is false. It then passes all twenty values to the all-arguments constructor,
         * so the builder's own fields never change.
         */
        public SpeechResultsResponse build() {
            List<String[]> rowsOfKPsCsv = this.rowsOfKPsCsv;
            // Whether this flag is set or not, the current default is null, so the result differs
            // only if defaultRowsOfKPsCsv() changes.
            if (!this.rowsOfKPsCsv$set)
                rowsOfKPsCsv = SpeechResultsResponse.defaultRowsOfKPsCsv();
            List<String[]> rowsOfFilteredElementsCSV = this.rowsOfFilteredElementsCSV;
            if (!this.rowsOfFilteredElementsCSV$set)
                rowsOfFilteredElementsCSV = SpeechResultsResponse.defaultRowsOfFilteredElementsCSV();
            ScResultStatus status = this.status;
            // Falls back to READY only when status() was never called.
            if (!this.status$set) status = SpeechResultsResponse.defaultStatus();
            return new SpeechResultsResponse(polarity, motionText, dominantConcept, motionGenerationId, speechParagraphs, clusters, arguments, perElementFilteringCommitMessages, eventId, customizations, sbcFlow, absolutePathToDirectoryOfGeneratedMars, speechGenerationUniqId, responseId, rowsOfKPsCsv, rowsOfFilteredElementsCSV, status, errorMessage, timeOfRequest, timeOfCompletion);
        }

        /**
         * Lists every pending value. The two row lists print each array through Object.toString,
         * which gives its type and identity hash rather than the cell text.
         */
        public String toString() {
            return "SpeechResultsResponse.SpeechResultsResponseBuilder(polarity=" + this.polarity + ", motionText=" + this.motionText + ", dominantConcept=" + this.dominantConcept + ", motionGenerationId=" + this.motionGenerationId + ", speechParagraphs=" + this.speechParagraphs + ", clusters=" + this.clusters + ", arguments=" + this.arguments + ", perElementFilteringCommitMessages=" + this.perElementFilteringCommitMessages + ", eventId=" + this.eventId + ", customizations=" + this.customizations + ", sbcFlow=" + this.sbcFlow + ", absolutePathToDirectoryOfGeneratedMars=" + this.absolutePathToDirectoryOfGeneratedMars + ", speechGenerationUniqId=" + this.speechGenerationUniqId + ", responseId=" + this.responseId + ", rowsOfKPsCsv=" + this.rowsOfKPsCsv + ", rowsOfFilteredElementsCSV=" + this.rowsOfFilteredElementsCSV + ", status=" + this.status + ", errorMessage=" + this.errorMessage + ", timeOfRequest=" + this.timeOfRequest + ", timeOfCompletion=" + this.timeOfCompletion + ")";
        }
    }

    // General
    private String polarity;
    private String motionText;

    private String dominantConcept;

    private String motionGenerationId;

    /**
     * toString rebuilds the speech text from these paragraphs, and when this list is null toString
     * returns only the empty-speech marker.
     */
    private List<SpeechParagraph> speechParagraphs;

    // Interpretable speech generation
    private List<Cluster> clusters;
    private List<SbcArgument> arguments;
    /**
     * Copied and compared like the other lists, but not read anywhere else in this class.
     */
    private List<String> perElementFilteringCommitMessages;

    // Additional outputs
    private String eventId;

    // Customization
    private List<Customization> customizations;

    // Additional information
    private SpeechGenerationMethod.SbcFlow sbcFlow;

    /**
     * Stored as a plain string. Nothing in this class checks that it is absolute or that it
     * exists.
     */
    private String absolutePathToDirectoryOfGeneratedMars;

    private String speechGenerationUniqId;

    private String responseId;

    // CSV rows
    private List<String[]> rowsOfKPsCsv;
    /**
     * Starts as null through defaultRowsOfFilteredElementsCSV() unless a value is supplied.
     */
    private List<String[]> rowsOfFilteredElementsCSV;

    // Result status
    private ScResultStatus status;
    /**
     * Independent of status: nothing here keeps the two consistent, so callers set both.
     */
    private String errorMessage;

    // completionTime metadata
    private Date timeOfRequest;
    /**
     * Nothing here keeps this after timeOfRequest. Both dates are mutable Date objects held by
     * reference.
     */
    private Date timeOfCompletion;

    /**
     * The three default methods form the single source of defaults for both the no-argument
     * constructor and build(). A change here therefore affects both ways of creating an instance.
     */
    private static List<String[]> defaultRowsOfKPsCsv() {
        return null;
    }

    private static List<String[]> defaultRowsOfFilteredElementsCSV() {
        return null;
    }

    private static ScResultStatus defaultStatus() {
        // The status a response gets when none is supplied.
        return ScResultStatus.READY;
    }

    /**
     * Produces a one-line summary followed by the speech text, or the empty-speech marker when
     * there are no paragraphs. The topic label in the summary carries motionText.
     */
    @Override
    public String toString() {
        // Accumulates the speech with one leading newline per paragraph. For example, two
        // paragraphs give "\nfirst text\nsecond text".
        String speech = "";
        if (speechParagraphs != null) {
            for (SpeechParagraph par : speechParagraphs) {
                String parText = "";
                // Calls trim() on each element's text, so every paragraph must return a non-null
                // element list and each element non-null text.
                for (SpeechElement speechElement : par.getSpeechElements()) {
                    // Example: the elements " A. " and "B." produce "A. B. ", and the trim below
                    // turns that into "A. B.".
                    parText += speechElement.getElementText().trim() + " ";
                }
                // Trims the trailing space left by the loop. A paragraph with no elements still
                // adds a bare newline.
                speech += "\n" + parText.trim();
            }
        }
        // The summary reads clusters.size() and arguments.size() directly, so both lists are
        // expected to be non-null whenever speechParagraphs is non-null.
        if (speechParagraphs != null) {
            return "SpeechResultsPersistentRequestBody [polarity=" + polarity + ", topic=" + motionText + ", motionGenerationId=" + motionGenerationId
                    + ", speechParagraphs.size=" + speechParagraphs.size() + ", clusters.size=" + clusters.size() + ", arguments.size=" + arguments.size()
                    + ", eventId=" + eventId + "]\n" + speech;
        } else {
            // Returned only when speechParagraphs is null. An empty but non-null list takes the
            // branch above with a size of 0.
            return "EMPTY SPEECH";
        }
    }
}
