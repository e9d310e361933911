/*
 * Declares an empty class with no members.
 */
package com.galnelix.adlisteners;

public class StartAppImageDelegate{
}
