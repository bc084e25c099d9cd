package com.zaldaza.fensaza.core;

import static org.junit.Assert.assertSame;

import org.junit.Test;

public class GroupTest {

	@Test
	public void everyRoleIsReadBackFromItsSavedForm() {
		// a group saves its role as the role's action command
		for (Group.Role role : Group.Role.values())
			assertSame(role, Group.Role.fromString(role.getActionCommand()));
	}
}
