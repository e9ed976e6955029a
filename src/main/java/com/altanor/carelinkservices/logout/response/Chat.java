package com.altanor.carelinkservices.logout.response;

/**
 * The "chat" object of the logout reply; none of its values are read.
 */
public class Chat {
}
