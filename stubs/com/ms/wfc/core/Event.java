/*
 * Replaces Microsoft WFC's com.ms.wfc.core.Event: the base of the events that handlers receive.
 */
package com.ms.wfc.core;

public class Event
{
}
