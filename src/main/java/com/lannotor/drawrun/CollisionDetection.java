/*
 * Box2D contact listener that turns fixture contacts into static counters and flags that the game
 * screens read. MainMenu.playingTutorial decides on each callback whether GamePlay's or
 * TutorialGamePlay's fields are updated. Fixtures are matched by their user-data strings, and for
 * spikes and line balls by the other body's user data. numContacts goes up for each foot fixture
 * when a contact begins and down when it ends. wheelAndBallContact is set and cleared here, but
 * wheelContact and barRestore are only ever set true here. Box2D calls these methods inside
 * World.step, so readers see the results after the step.
 */
package com.lannotor.drawrun;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.lannotor.drawrun.screen.GamePlay;
import com.lannotor.drawrun.screen.MainMenu;
import com.lannotor.drawrun.screen.TutorialGamePlay;

public class CollisionDetection implements ContactListener {
	 Fixture fixtureA, fixtureB;
	 /**
	  * Shared by normal and tutorial play; set when the wheel meets a spikes body.
	  */
	 public static boolean wheelContact = false;
	 Contact contact;
	 GamePlay gPlay = new GamePlay();

	 // True when one fixture carries userDataA and the other fixture's body carries userDataB
	 public boolean areTouching(Fixture fixtureA, Fixture fixtureB, String userDataA, String userDataB) {
		 // Checks both orders, so the result does not depend on which fixture Box2D lists first.
		 // For example, with fixture A tagged "bodyWheel" and fixture B on a body tagged "spikes",
		 // the first branch is true; with the two swapped, the second branch is. The null checks
		 // let fixtures and bodies with no user data simply fail to match.
		 return ((fixtureA.getUserData() != null && fixtureA.getUserData().equals(userDataA)
				 && (fixtureB.getBody().getUserData() != null && fixtureB.getBody().getUserData().equals(userDataB))) ||
				 (fixtureB.getUserData() != null && fixtureB.getUserData().equals(userDataA)
						 && (fixtureA.getBody().getUserData() != null && fixtureA.getBody().getUserData().equals(userDataB))));
	 }

	@Override
	public void beginContact(Contact contact) {
		Fixture fixtureA = contact.getFixtureA();
		Fixture fixtureB = contact.getFixtureB();
		if(!MainMenu.playingTutorial) {
			// Each fixture is tested on its own, so a contact between two foot fixtures adds 2,
			// and endContact later takes off 2.
			if (fixtureA.getUserData() != null && fixtureA.getUserData().equals("foot")) {
				GamePlay.numContacts++;
			}
			if (fixtureB.getUserData() != null && fixtureB.getUserData().equals("foot")) {
				GamePlay.numContacts++;
			}

			if (areTouching(fixtureA, fixtureB, "bodyWheel", "spikes")) {
				wheelContact = true;
			}

			if (areTouching(fixtureA, fixtureB, "bodyWheel", "lineBalls")) {
				GamePlay.wheelAndBallContact = true;
			}

			// barRestore compares fixture user data on both sides, not body data, so the two
			// orders are checked separately here.
			if (fixtureB.getUserData() != null && fixtureB.getUserData().equals("bodyWheel")) {
				if (fixtureA.getUserData() != null && fixtureA.getUserData().equals("barRestore")) {
					GamePlay.barRestore = true;
				}
			}

			if (fixtureB.getUserData() != null && fixtureB.getUserData().equals("barRestore")) {
				if (fixtureA.getUserData() != null && fixtureA.getUserData().equals("bodyWheel")) {
					GamePlay.barRestore = true;
				}
			}
		}else {
			// Same rules as above, applied to the tutorial screen's fields.
			if (fixtureA.getUserData() != null && fixtureA.getUserData().equals("foot")) {
				TutorialGamePlay.numContacts++;
			}
			if (fixtureB.getUserData() != null && fixtureB.getUserData().equals("foot")) {
				TutorialGamePlay.numContacts++;
			}

			if (areTouching(fixtureA, fixtureB, "bodyWheel", "spikes")) {
				wheelContact = true;
			}

			if (areTouching(fixtureA, fixtureB, "bodyWheel", "lineBalls")) {
				TutorialGamePlay.wheelAndBallContact = true;
			}

			if (fixtureB.getUserData() != null && fixtureB.getUserData().equals("bodyWheel")) {
				if (fixtureA.getUserData() != null && fixtureA.getUserData().equals("barRestore")) {
					TutorialGamePlay.barRestore = true;
				}
			}

			if (fixtureB.getUserData() != null && fixtureB.getUserData().equals("barRestore")) {
				if (fixtureA.getUserData() != null && fixtureA.getUserData().equals("bodyWheel")) {
					TutorialGamePlay.barRestore = true;
				}
			}
		}
	}

	@Override
	public void endContact(Contact contact) {
		Fixture fA = contact.getFixtureA();
		Fixture fB = contact.getFixtureB();
		if(!MainMenu.playingTutorial) {
			// Each decrement matches an increment in beginContact, so the count returns to zero
			// once every foot contact has ended.
			if (fA.getUserData() != null && fA.getUserData().equals("foot")) {
				GamePlay.numContacts--;
			}
			if (fB.getUserData() != null && fB.getUserData().equals("foot")) {
				GamePlay.numContacts--;
			}

			// Cleared when a wheel and line-ball contact ends, unless another is still touching.
			if (areTouching(fA, fB, "bodyWheel", "lineBalls")) {
				// For example, with the wheel on two line balls, the first contact ending leaves
				// the flag true because the second is still touching; when the last one ends, it
				// becomes false.
				GamePlay.wheelAndBallContact = wheelStillOnLineBall(contact);
			}
		}else {
			if (fA.getUserData() != null && fA.getUserData().equals("foot")) {
				TutorialGamePlay.numContacts--;
			}
			if (fB.getUserData() != null && fB.getUserData().equals("foot")) {
				TutorialGamePlay.numContacts--;
			}

			if (areTouching(fA, fB, "bodyWheel", "lineBalls")) {
				TutorialGamePlay.wheelAndBallContact = wheelStillOnLineBall(contact);
			}
		}
	}

	// True while a touching contact other than the ending one still joins the wheel to a line ball
	private boolean wheelStillOnLineBall(Contact ending) {
		// Scans every contact in the world, so the cost grows with the number of contacts. A
		// contact counts as different from the ending one if either of its fixtures differs.
		for (Contact other : ending.getFixtureA().getBody().getWorld().getContactList()) {
			if (other.isTouching() && (other.getFixtureA() != ending.getFixtureA() || other.getFixtureB() != ending.getFixtureB())
					&& areTouching(other.getFixtureA(), other.getFixtureB(), "bodyWheel", "lineBalls")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Nothing is filtered or changed before solving.
	 */
	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {

	}

	/**
	 * Impulses after solving are not used.
	 */
	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {

	}
}
