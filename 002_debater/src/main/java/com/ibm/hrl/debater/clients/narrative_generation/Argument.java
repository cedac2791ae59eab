package com.ibm.hrl.debater.clients.narrative_generation;

/**
 * An argument as sent in speech requests. It adds nothing to SbcArgument, so equality is over the
 * inherited fields.
 */
public class Argument extends SbcArgument {

    public Argument() {
    }

    public Argument(Argument other) {
        super(other.getId(), other.getArgumentId(), other.getArgumentText(), other.getReason(), other.isInSpeech(), other.getUserId());
    }
}
