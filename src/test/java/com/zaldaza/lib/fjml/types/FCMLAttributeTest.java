package com.zaldaza.lib.fjml.types;

import static org.junit.Assert.*;

import com.zaldaza.lib.xml.FCMLable;

import org.junit.Test;

public class FCMLAttributeTest {

	enum Shape implements FCMLable {
		ROUND {
			@Override
			public String toFCML() {
				return "round";
			}
		},
		SQUARE {
			@Override
			public String toFCML() {
				return "square";
			}
		};
	}

	@Test
	public void defaultWithItsOwnBodyStillParses() {
		FCMLAttribute<Shape> attr = new FCMLAttribute<Shape>("Graph", "shape", Shape.ROUND);
		assertSame(Shape.ROUND, attr.getDefaultClone());
		assertSame(Shape.SQUARE, attr.valueOf("square"));
	}
}
