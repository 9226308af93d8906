package games.internal;

import quests.QuestComponent;

/**
 * Empty marker implementation of QuestComponent.
 */
public final class QuestStub implements QuestComponent {
}
