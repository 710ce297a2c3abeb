/*
 * Exam reply: status text and a list of greenDAO Exam records.
 */
package com.miratia.mob.learning.bean;

import com.zenlara.greendao.dao.Exam;

import java.util.List;

public class ExamRespon {

	public String status;
	public List<Exam> data;

}
