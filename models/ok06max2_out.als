open imp

-- max2: the larger of InLoc1 and InLoc2 into OutLoc.
one sig InLoc1, InLoc2, OutLoc extends IntVar {}
one sig Synt { root: Cmd }
fact { program[Synt.root] }

/*Run4
fact samples {
	sample[Synt.root, InLoc1 -> 3 + InLoc2 -> 5 + OutLoc -> 0, OutLoc -> 5]
	sample[Synt.root, InLoc1 -> 6 + InLoc2 -> -2 + OutLoc -> 0, OutLoc -> 6]
	sample[Synt.root, InLoc1 -> -4 + InLoc2 -> -1 + OutLoc -> 0, OutLoc -> -1]
	sample[Synt.root, InLoc1 -> 5 + InLoc2 -> 2 + OutLoc -> 0, OutLoc -> 5]
}
run {} for 3 but 4 Int, 8 Exec
//*/
