/*
 * Declares an empty model class with no fields or methods yet.
 */
package com.melsaza.task.model;

public class Driver {

}
