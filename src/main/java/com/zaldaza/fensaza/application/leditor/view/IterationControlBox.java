package com.zaldaza.fensaza.application.leditor.view;

// this is currently a place holder for the iteration feature
public class IterationControlBox {

}
