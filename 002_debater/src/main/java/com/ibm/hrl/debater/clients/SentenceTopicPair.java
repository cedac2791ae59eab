/*
 * Mutable pair of a sentence and a topic; Lombok adds equals, hashCode, toString, a builder and an
 * all-args constructor, and keeps the hand-written getters and setters.
 */
package com.ibm.hrl.debater.clients;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@AllArgsConstructor
public class SentenceTopicPair
{
    private String sentence;
    private String topic;

    public String getSentence() {
        return sentence;
    }

    public String getTopic() {
        return topic;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
