package com.zaldenex.exercisesbank.mvp.model;

import com.zaldenex.exercisesbank.mvp.model.imodel.IExercisesBankModel;

/**
 * 题库 model
 */
public class ExercisesBankModel implements IExercisesBankModel {
}
