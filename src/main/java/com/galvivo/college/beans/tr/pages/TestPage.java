package com.galvivo.college.beans.tr.pages;

import com.galvivo.college.beans.tr.Page;

/**
 * A page of listen-and-read topics taken as a test (PersonCourseViewControl routes "TestPage" to
 * PageListenAndReadTest).
 */
public class TestPage extends Page {

}
