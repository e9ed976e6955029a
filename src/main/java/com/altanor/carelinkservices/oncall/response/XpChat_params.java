package com.altanor.carelinkservices.oncall.response;

/**
 * A numbered "chat_params" object of the on-call reply; none of its values are read.
 */
public class XpChat_params {
}
