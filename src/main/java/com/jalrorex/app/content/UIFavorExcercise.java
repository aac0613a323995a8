package com.jalrorex.app.content;

import com.jalrorex.entity.FavorExcerciseEntity;

/**
 * Wraps an array of FavorExcerciseEntity held in a package-private field.
 */
public class UIFavorExcercise {
	FavorExcerciseEntity[] FavorExcerciseEntity;
}
