package com.zaldaza.lib.auth;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class AuthorizationModelTest {

	@Test
	public void usernameWithTrailingColonGivesEmptyPassword() {
		AuthorizationModel model = new AuthorizationModel(null, null, "http://host");
		model.setUsername("bob:");
		assertEquals("bob", model.getUsername());
		assertEquals("", model.getPassword());
	}

	@Test
	public void deserializedModelAcceptsListeners() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(new AuthorizationModel("bob", "pw", "http://host"));
		}
		AuthorizationModel model;
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
			model = (AuthorizationModel) in.readObject();
		}
		final List<String> commands = new ArrayList<String>();
		model.addActionListener(e -> commands.add(e.getActionCommand()));
		model.setHost("http://other");
		assertEquals("[setHost]", commands.toString());
		assertEquals("bob", model.getUsername());
		assertEquals("pw", model.getPassword());
	}
}
