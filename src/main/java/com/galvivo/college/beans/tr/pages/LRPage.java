package com.galvivo.college.beans.tr.pages;

import com.galvivo.college.beans.tr.Page;

/**
 * @ClassName LRPage
 * @Description 左右页面
 */
public class LRPage extends Page {

}
